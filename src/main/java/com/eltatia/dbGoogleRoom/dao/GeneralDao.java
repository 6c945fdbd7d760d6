/*
 * Declares the data-access contract for the app's stored records: counts, deletes, reads, inserts
 * and updates over clients, beats, orders, order products, payments, schemes, custom prices, audit
 * inventory, dynamic forms, general lookup data and sync bookkeeping. The interface holds no state
 * and fixes no call order, so every result comes from the class that implements it. Many
 * operations come as overload families that differ only by arity or by one trailing parameter, and
 * most parameters are plain Strings, so the compiler checks neither argument order nor which
 * overload was meant. Most single-record inserts return long, list inserts return long[], and
 * reads return an entity, a List, a String[], a String or a primitive count.
 */
package com.eltatia.dbGoogleRoom.dao;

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
 * Every member is implicitly public and abstract, so the explicit public modifiers change nothing.
 * An implementing class must define each overload separately. Because the parameters are mostly
 * Strings of similar meaning (clientId, date, type, status), a swapped argument compiles cleanly,
 * so check each declaration's order rather than copying it from a sibling method.
 */
public interface GeneralDao {
    /**
     * The method shares its name with the LocationStatusEntity type. Java keeps method and type
     * names in separate namespaces, so this compiles. It returns long, the same shape as the
     * single-record insert methods such as insertAuditInventory.
     */
    public long LocationStatusEntity(LocationStatusEntity locationStatusEntity);

    /**
     * Takes a List and returns long[], the same shape as the bulk insert methods. The
     * getAdminSetting family reads AdminSetting records back by key.
     */
    public long[] adminSetting(List<AdminSetting> adminSetting);

    public int countActivityWorkFlow();

    /**
     * The parameter order is id, childId, type, status. getActivityWorkFlow uses dynamicId, type,
     * status, clientId, and getActivityWorkFlowProductCategoryWithStatus puts status before type,
     * so arguments copied between these calls can land in the wrong slot without a compile error.
     */
    public int countActivityWorkFlow(String id, String childId, String type, String status);

    /**
     * status comes last here, after the two info values, unlike the four-argument
     * countActivityWorkFlow, where it follows type.
     */
    public int countActivityWorkFlowInfo1Info2(String id, String info1, String info2, String status);

    public int countAllMyDataBean(String type);

    /**
     * Because clientIds is varargs, a call with no arguments compiles and passes an empty array.
     * An existing String[] can be passed directly.
     */
    public int countAllMyDataBeanByClient(String... clientIds);

    public int countAuditInventory();

    /**
     * A null literal binds to this String overload, because null cannot convert to the primitive
     * boolean of the other one-argument overload.
     */
    public int countAuditInventory(String clientId);

    /**
     * A Boolean variable reaches this overload through unboxing. If that variable is null, the
     * call throws NullPointerException before the method runs.
     */
    public int countAuditInventory(boolean isSynced);

    public int countAuditInventoryTemp();

    public int countBeatDetailsEntity();

    public int countBeatEntity();

    public int countCheckInFieldActivityDynamicFormEvent();

    public int countCheckInMyDataBean();

    public int countClientEntity();

    /**
     * Returns an int for the same clientId and formId pair that
     * getClientFormLastNodeSubmitted(String, String) returns as a list of entities.
     */
    public int countClientFormLastNodeSubmitted(String clientId, String formId);

    public int countClientLastActivity();

    public int countCountry();

    public int countDataStorageEntity();

    /**
     * With no argument, the call resolves to countDataStorageEntity(). With one String, it
     * resolves here, and the String is taken as the key.
     */
    public int countDataStorageEntity(String key);

    public int countDataStorageEntityData();

    public int countDataStorageErrorOccur();

    /**
     * Both parameters are boolean, so swapping isSynced and isDeleted compiles without complaint.
     * getDeletedOrderDetailsData uses the same order.
     */
    public int countDeletedOrderDetailsData(boolean isSynced, boolean isDeleted);

    /**
     * The two String parameters are in the same order as in the ByProductTable variant below, so
     * one argument pair can be reused for both counts.
     */
    public int countDestinationCustomPriceCount(String clientType, String destination);

    public int countDestinationCustomPriceCountByProductTable(String clientType, String destination);

    public int countDivision();

    public int countDynamicFormContent(String formId);

    public int countDynamicFormContentInventory(String formId, String activity);

    public int countFavProductEntity(String clientId);

    public int countFavProductEntityBilled(String clientId);

    public int countFavProductEntityInfo5(String clientId, String info5, String date);

    /**
     * msl comes before info5 and date, which puts info5 in the third position here but in the
     * second position in countFavProductEntityInfo5.
     */
    public int countFavProductEntityMsl(String clientId, String msl, String info5, String date);

    public int countFocusProductEntity();

    public int countFocusProductEntity(String beatMasterId, String productVariantId);

    /**
     * Despite the count prefix, this overload returns List<String>. Adding the groupBy argument
     * changes the result from an int to a list.
     */
    public List<String> countFocusProductEntity(String beatMasterId, String productVariantId, String groupBy);

    /**
     * All four arguments are Strings and are read only by position, so dynamicBillId must come
     * first and specialOffer last.
     */
    public int countFocusProductEntityBilled(String dynamicBillId, String chart, String orderPlaced, String specialOffer);

    public int countGeneralCollectData();

    public int countGeneralData();

    public int countGeneralData(String groupName);

    public int countHeadQuartersState();

    public int countHeadQuartersStateCity();

    public int countHeadQuartersStateTerritory();

    public int countHeadQuartersStateTown();

    public int countLocationStatus();

    public int countLocationStatusOnOff();

    public int countMBQ();

    public int countManufacturer();

    public int countNonSynClient();

    public int countNonSynClientCheckInMyDataBean();

    public int countOrderTrackList();

    public int countPaymentDetails(boolean isSynced);

    public int countProductData();

    public int countProductOrderData();

    /**
     * The first parameter is a String clientId. A call with two booleans cannot reach this
     * overload and resolves to countProductOrderData(boolean, boolean).
     */
    public int countProductOrderData(String clientId, boolean isSynced);

    /**
     * The arguments are isSynced and then isCancelled. A swapped pair compiles and selects the
     * same overload.
     */
    public int countProductOrderData(boolean isSynced, boolean isCancelled);

    public int countProductOrderDataSale(String date);

    public int countProductOrderDataToday(String date);

    public int countProductOrderDetailsData();

    public int countScheme();

    /**
     * Arguments are taken by position as clientId, extension1 and info5. With no arguments the
     * call resolves to countScheme().
     */
    public int countScheme(String clientId, String extension1, String info5);

    public int countSyncData();

    public int countSyncStatusData();

    public int customPriceEntity();

    public void deleteActivityWorkFlow();

    /**
     * Has the same parameter list (clientId, addressId) as deleteUniqueIdClientEntity(String,
     * String), so only the method name tells the two operations apart.
     */
    public void deleteAddressIdUniqueIdClientEntity(String clientId, String addressId);

    public void deleteAdminSetting();

    public void deleteAllAddressBean();

    /**
     * With no argument the call resolves to deleteAllAddressBean(). With a String it resolves to
     * this overload and scopes the delete to that clientId.
     */
    public void deleteAllAddressBean(String clientId);

    public void deleteAllCategorySelectionEntity();

    public void deleteAllCustomPriceData();

    public void deleteAuditInventory(String clientId);

    /**
     * A call with exactly two Strings binds here and treats the second String as a date, because
     * fixed-arity overloads win before varargs are considered. To delete a single
     * productVariantId, use the varargs overload below and pass the id inside a String[].
     */
    public void deleteAuditInventory(String clientId, String date);

    /**
     * Chosen only when three or more Strings are passed, or when the second argument is a
     * String[]. deleteAuditInventory("c", "x") resolves to the date overload above, not to this
     * one.
     */
    public void deleteAuditInventory(String clientId, String... productVariantIds);

    public void deleteAuditInventoryTemp();

    public void deleteBeatDetailsEntity();

    /**
     * A call with no arguments resolves to deleteBeatDetailsEntity(), not to this overload with an
     * empty array, because the fixed-arity match is found first.
     */
    public void deleteBeatDetailsEntity(String... versions);

    public void deleteBeatEntity();

    public void deleteCheckInClient(String clientId, String date);

    public void deleteClientContactCallBean();

    public void deleteClientCountEntity();

    public void deleteClientData();

    /**
     * The single String is a clientType, not a clientId. The other clientId-scoped deletes
     * (deleteCollectionData, deleteMyDataBeanData) take a clientId in the same position.
     */
    public void deleteClientData(String clientType);

    public void deleteClientFormLastNodeSubmittedEntity();

    public void deleteClientFormLastNodeSubmittedEntity(String clientId);

    public void deleteClientLastActivity();

    public void deleteCollectionData();

    public void deleteCollectionData(String clientId);

    public void deleteCompetitorProductEntity();

    public void deleteCustomPriceData();

    public void deleteDataStorageEntity();

    /**
     * The one-argument overload takes a key. The keyword-named lookup is
     * deleteDataStorageEntityByKeyword, so choose by name which of the two fields the String
     * should match.
     */
    public void deleteDataStorageEntity(String key);

    /**
     * Adds a flag to the key. updateDataStorageEntityKeyWord takes the same key and flag after a
     * keyword.
     */
    public void deleteDataStorageEntity(String key, String flag);

    public void deleteDataStorageEntityByKeyword(String keyword);

    public void deleteDataStorageErrorOccur();

    public void deleteDisplayImage();

    public void deleteDynamicFormContent();

    public void deleteDynamicFormEvent();

    /**
     * The one-String overload takes a formId. An event name must go through
     * deleteDynamicFormEventByName, because both calls would otherwise accept the same String.
     */
    public void deleteDynamicFormEvent(String formId);

    public void deleteDynamicFormEventByName(String eventName);

    public void deleteEmployeePreferenceEntity();

    /**
     * Scoped by date alone. getEmployeePreferenceEntity(String) takes the same single date
     * argument.
     */
    public void deleteEmployeePreferenceEntity(String date);

    public void deleteFieldActivityChildEntity();

    public void deleteFocusProductEntity();

    /**
     * The name is spelled Genaral, matching getGenaralCollection. The collection is selected by
     * collectionId alone, while getGenaralCollection also needs a clientId.
     */
    public void deleteGenaralCollection(String collectionId);

    public void deleteGeneralData();

    /**
     * The ids are Strings here, but getLocationStatusId and getLocationStatusIdAll return
     * List<Integer> and getLocationStatus takes an int. Ids taken from those methods must be
     * converted, for example with String.valueOf, before being passed in.
     */
    public void deleteLocationStatus(String... locationIds);

    /**
     * A single String binds here as a productVariantId. deleteMBQ("a", "b") instead binds to the
     * varargs overload, which reads "a" as a date.
     */
    public void deleteMBQ(String productVariantId);

    /**
     * The first String is always read as the date. To delete one variant for a date, pass the date
     * and then the id, or the date and a String[] of ids.
     */
    public void deleteMBQ(String date, String... productVariantIds);

    public void deleteMyAddressBean();

    public void deleteMyDataBean();

    public void deleteMyDataBeanData(String clientId);

    public void deleteMyDataBeanWithOutCheckIn();

    /**
     * Takes orderId then clientId. deleteProductOrderData and the two-argument
     * deleteProductOrderDetailsData use the same order.
     */
    public void deleteOrderDetailsData(String orderId, String clientId);

    public void deleteOrderFavourite(String clientId);

    public void deletePaymentDetails();

    public void deletePoList();

    public void deleteProductOrderData(String orderId, String clientId);

    /**
     * The second parameter is a primitive boolean. A null second argument therefore resolves to
     * deleteProductOrderData(String, String), and a Boolean variable is unboxed, which throws
     * NullPointerException when it is null.
     */
    public void deleteProductOrderData(String orderId, boolean isSynced);

    public void deleteProductOrderDetailsData();

    public void deleteProductOrderDetailsData(String orderId);

    public void deleteProductOrderDetailsData(String orderId, String clientId);

    /**
     * A bare null argument is ambiguous between this overload and
     * deleteProductOrderDetailsData(String), so it does not compile. Casting the null picks one of
     * them.
     */
    public void deleteProductOrderDetailsData(Set<String> orderIds);

    public void deleteProductVariantData();

    public void deleteProductVariantInventorySchemeCustomPriceEntity();

    public void deleteSLASystem();

    public void deleteScheme();

    public void deleteSchemeDetails();

    public void deleteSchemeMain();

    public void deleteSyncDataEntity();

    public void deleteTagsBean();

    public void deleteUniqueIdClientEntity();

    public void deleteUniqueIdClientEntity(String clientId);

    /**
     * clientId comes before addressId, matching getUniqueIdClientEntity(String, String) and
     * deleteAddressIdUniqueIdClientEntity.
     */
    public void deleteUniqueIdClientEntity(String clientId, String addressId);

    /**
     * Writes a list and returns long[], while updateDisplayImageEntity takes the same
     * List<DisplayImageEntity> and returns void.
     */
    public long[] displayImage(List<DisplayImageEntity> displayImageEntities);

    public GeneralDataEntity getActionForInventory(String groupName, String type);

    public String getActiveNode(String eventName);

    public List<ActivityDynamicWorkFlow> getActivityWorkFlow();

    /**
     * The overloads here and below extend the same prefix (dynamicId, type, status, clientId) with
     * info1 and then info2. Arity alone selects which filters apply.
     */
    public List<ActivityDynamicWorkFlow> getActivityWorkFlow(String dynamicId, String type, String status, String clientId);

    public List<ActivityDynamicWorkFlow> getActivityWorkFlow(String dynamicId, String type, String status, String clientId, String info1);

    public List<ActivityDynamicWorkFlow> getActivityWorkFlow(String dynamicId, String type, String status, String clientId, String info1, String info2);

    public ActivityDynamicWorkFlow getActivityWorkFlowByDynamicId(String dynamicId);

    /**
     * The two-String overload takes clientId and categoryCode, not a dynamicId, even though it
     * shares this method name with the one-String and four-String overloads.
     */
    public ActivityDynamicWorkFlow getActivityWorkFlowByDynamicId(String clientId, String categoryCode);

    /**
     * The last parameter is named id, and it follows the same dynamicId, type and status order as
     * the four-argument getActivityWorkFlow.
     */
    public ActivityDynamicWorkFlow getActivityWorkFlowByDynamicId(String dynamicId, String type, String status, String id);

    /**
     * status comes before type here, the reverse of countActivityWorkFlow(String, String, String,
     * String). A clientId is appended as the fifth argument.
     */
    public ActivityDynamicWorkFlow getActivityWorkFlowProductCategoryWithStatus(String id, String childId, String status, String type,
            String clientId);

    /**
     * Unlike the five-argument sibling, this takes no type and no clientId, and its third argument
     * is a childName rather than a childId.
     */
    public ActivityDynamicWorkFlow getActivityWorkFlowProductCategoryWithStatusParent(String id, String status, String childName);

    public AddressBean getAddressBean(String clientId, String addressId);

    public AddressBean getAddressBeanByAddress(String address);

    /**
     * Returns the address as a single String for a clientId, while getAddressByClientID returns
     * the whole AddressBean for the same argument.
     */
    public String getAddressBeanFullAddress(String clientId);

    public AddressBean getAddressByClientID(String clientId);

    public List<AdminSetting> getAdminSetting(String key);

    /**
     * Returns a single AdminSetting, while getAdminSetting(String) returns a List for the same
     * key.
     */
    public AdminSetting getAdminSettingFlag(String key);

    public AdminSetting getAdminSettingFlag(String key, String clientType);

    /**
     * Has the same (key, clientType) parameters as getAdminSettingFlag(String, String), so only
     * the method name selects between the two.
     */
    public AdminSetting getAdminSettingFlagClintTypeWise(String key, String clientType);

    public List<AddressBean> getAllAddressBean();

    /**
     * Filters by clientId and addressId but returns a List, while getAddressBean with the same two
     * arguments returns a single AddressBean.
     */
    public List<AddressBean> getAllAddressBean(String clientId, String addressId);

    public List<AuditInventory> getAllAuditInventory(String clientId);

    public List<String> getAllCity();

    public List<MyDataBean> getAllDownlineMyDataBean(String groupName, String date, String clientId, String version);

    public List<MyDataBean> getAllMyDataBean(String groupName, String date, String clientId, String version);

    /**
     * The four leading parameters match getAllMyDataBean. The trailing varargs can be empty, so a
     * call with exactly four Strings compiles here too and passes an empty clientIds array.
     */
    public List<MyDataBean> getAllMyDataBeanByClient(String groupName, String date, String clientId, String version, String... clientIds);

    /**
     * Shares this exact parameter list with getAllMyDataBeanByClient, so the WithStatus suffix in
     * the name is the only difference between the calls.
     */
    public List<MyDataBean> getAllMyDataBeanByClientWithStatus(String groupName, String date, String clientId, String version, String... clientIds);

    public List<MyDataBean> getAllMyDataBeanWithStatus(String groupName, String date, String clientId, String version);

    public List<String> getAllPINCode();

    public List<String> getAllState();

    /**
     * The one String is a status. getSyncData(String) takes a type in the same single slot, so a
     * value meant for one call type-checks in the other.
     */
    public List<SyncDataEntity> getAllSyncData(String status);

    public List<String> getAllTown();

    /**
     * One String gives a single AuditInventory by clientId. No argument gives a List of all
     * records, and a boolean gives a List filtered by isSynced.
     */
    public AuditInventory getAuditInventory(String clientId);

    public AuditInventory getAuditInventory(String productVariantId, String clientId, String date, String batchId);

    public List<AuditInventory> getAuditInventory();

    /**
     * A null literal cannot reach this overload. It binds to getAuditInventory(String) instead,
     * because a primitive boolean cannot hold null.
     */
    public List<AuditInventory> getAuditInventory(boolean isSynced);

    public ProductVariantInventoryEntity getAuditInventoryDone(String productVariantId, String clientId, String date, String batchId);

    public ProductVariantInventoryEntity getAuditInventoryDoneAuto(String productVariantId, String clientId);

    public List<ProductVariantInventoryEntity> getAuditInventoryDoneList(String productVariantId, String clientId);

    /**
     * Omits the date that getAuditInventoryDone and getAuditInventoryInHand require. The order
     * here is productVariantId, clientId, batchId.
     */
    public ProductVariantInventoryEntity getAuditInventoryEntity(String productVariantId, String clientId, String batchId);

    /**
     * Returns a primitive int, so the result is always a number.
     * getAuditInventoryInHandAuditInventory takes the same four arguments and returns the
     * AuditInventory record instead.
     */
    public int getAuditInventoryInHand(String productVariantId, String clientId, String date, String batchId);

    public AuditInventory getAuditInventoryInHandAuditInventory(String productVariantId, String clientId, String date, String batchId);

    /**
     * offset is an int while the other filters are Strings. inStock sits between keyword and
     * offset, so argument order matters for a call of this size.
     */
    public List<ProductVariantInventoryEntity> getAuditInventoryList(String clientId, String date, String keyword, boolean inStock, int offset,
            String type, String status);

    public List<ProductVariantInventoryEntity> getAuditInventoryListBatchVariant(String productVariantId, String clientId, String date, String batchId);

    public int getAuditInventoryListCount(String clientId, String date);

    public ProductVariantInventoryEntity getAuditInventoryOpeningDone(String productVariantId, String clientId, String date);

    public ProductVariantInventoryEntity getAuditInventoryStockOut(String productVariantId, String clientId);

    public List<AuditInventoryTemp> getAuditInventoryTemp(String productVariantId, String clientId, String date);

    public List<ProductVariantInventoryEntity> getAuditProductData(String clientId, String date);

    public ProductVariantInventoryEntity getAuditProductDataByVariantExtension1(String productVariantId, String clientId, String date);

    /**
     * This family of filtered product queries shares one long positional list: clientId, date,
     * clientType, keyword, isSearch, the category, brand, subCategory and manufacturer filters,
     * info1 through info9, then inStock, sortBy, limit, isFocus and isFavourite. limit is a String
     * here, unlike the int limit of the location lookups. Swapping any two adjacent Strings still
     * compiles.
     */
    public List<ProductVariantInventoryEntity> getAuditProductVariantComboData(String clientId, String date, String clientType, String keyword,
            boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4,
            String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit,
            boolean isFocus, boolean isFavourite);

    public List<ProductVariantInventoryEntity> getAuditProductVariantComboDataUpgrade(String clientId, String date, String clientType,
            String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3,
            String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit,
            boolean isFocus, boolean isFavourite);

    /**
     * The eight-String overload returns one entity for a specific productVariantId and batchId.
     * The list overloads below take twenty-plus arguments, so arity alone separates the single
     * lookup from the searches.
     */
    public ProductVariantInventoryEntity getAuditProductVariantData(String productVariantId, String batchId, String clientId, String date, String clientType,
            String plantId, String stockFlag, String mrp);

    /**
     * Differs from the next overload only by the target and batchId Strings placed between info9
     * and inStock. Leaving them out selects the other overload.
     */
    public List<ProductVariantInventoryEntity> getAuditProductVariantData(String clientId, String date, String clientType, String keyword,
            boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4,
            String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy,
            String limit, boolean isFocus, boolean isFavourite);

    public List<ProductVariantInventoryEntity> getAuditProductVariantData(String clientId, String date, String clientType, String keyword,
            boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4,
            String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit,
            boolean isFocus, boolean isFavourite);

    /**
     * Has the same parameter list as getAuditProductVariantData with target and batchId, so the
     * ByTarget name is what distinguishes the call.
     */
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataByTarget(String clientId, String date, String clientType, String keyword,
            boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4,
            String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy,
            String limit, boolean isFocus, boolean isFavourite);

    /**
     * Returns an int count and takes productCategory, productSubCategory and categoryId before
     * type and info5. It shares no argument order with the list queries.
     */
    public int getAuditProductVariantDataCategoryFocusCountWise(String clientId, String date, String clientType, String productCategory, String productSubCategory,
            String categoryId, String type, String info5);

    /**
     * The category-wise variants insert productCategory, productSubCategory and categoryId between
     * keyword and isSearch. A call built from getAuditProductVariantData's argument list therefore
     * needs these three added in that slot.
     */
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWise(String clientId, String date, String clientType,
            String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer,
            String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9,
            boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite);

    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseInStock(String clientId, String date, String clientType,
            String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer,
            String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9,
            boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite);

    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseUpgrade(String clientId, String date, String clientType,
            String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer,
            String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9,
            boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite);

    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseUpgradeInStock(String clientId, String date,
            String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand,
            String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7,
            String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite);

    public int getAuditProductVariantDataCount(String productVariantId, String clientId, String date, String batchId);

    /**
     * Extends the eight-argument single lookup with vatApplicable, fromDate and toDate, in that
     * order, at the end.
     */
    public ProductVariantInventoryEntity getAuditProductVariantDataFROM(String productVariantId, String batchId, String clientId, String date, String clientType,
            String plantId, String stockFlag, String mrp, String vatApplicable, String fromDate, String toDate);

    /**
     * Carries target but not batchId before inStock, unlike the list overload of
     * getAuditProductVariantData that has both.
     */
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataInStock(String clientId, String date, String clientType, String keyword,
            boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4,
            String info5, String info6, String info7, String info8, String info9, String target, boolean inStock, String sortBy, String limit,
            boolean isFocus, boolean isFavourite);

    /**
     * Returns a CustomPriceEntity rather than an inventory entity. categoryId and brandId are
     * inserted between clientType and plantId.
     */
    public CustomPriceEntity getAuditProductVariantDataMargin(String productVariantId, String batchId, String clientId, String date, String clientType, String categoryId,
            String brandId, String plantId, String stockFlag, String mrp);

    public CustomPriceEntity getAuditProductVariantDataMarginUpgrade(String productVariantId, String batchId, String clientId, String date, String clientType,
            String categoryId, String brandId, String plantId, String stockFlag, String mrp);

    /**
     * The Target family takes only info1 through info8 and ends with inStock and isFocus. It has
     * no sortBy, limit or isFavourite, so argument lists from the broader queries do not carry
     * over.
     */
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTarget(String clientId, String date, String clientType, String keyword,
            String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer,
            String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock,
            boolean isFocus);

    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetBatch(String clientId, String date, String clientType,
            String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory,
            String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8,
            boolean inStock, boolean isFocus);

    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetUpgrade(String clientId, String date, String clientType,
            String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory,
            String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8,
            boolean inStock, boolean isFocus);

    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetUpgradeBatch(String clientId, String date, String clientType,
            String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory,
            String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8,
            boolean inStock, boolean isFocus);

    /**
     * Mirrors getAuditProductVariantData(String, String, String, String, String, String, String,
     * String) with an identical eight-String list. The Upgrade suffix is the only way to reach
     * this one.
     */
    public ProductVariantInventoryEntity getAuditProductVariantDataUpgrade(String productVariantId, String batchId, String clientId, String date,
            String clientType, String plantId, String stockFlag, String mrp);

    /**
     * Mirrors getAuditProductVariantData's target-and-batch list overload. The next overload drops
     * target and batchId, as the non-Upgrade pair does.
     */
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgrade(String clientId, String date, String clientType, String keyword,
            boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4,
            String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy,
            String limit, boolean isFocus, boolean isFavourite);

    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgrade(String clientId, String date, String clientType, String keyword,
            boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4,
            String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit,
            boolean isFocus, boolean isFavourite);

    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgradeByTarget(String clientId, String date, String clientType,
            String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3,
            String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock,
            String sortBy, String limit, boolean isFocus, boolean isFavourite);

    /**
     * Takes the same eleven arguments as getAuditProductVariantDataFROM. The two differ only by
     * name.
     */
    public ProductVariantInventoryEntity getAuditProductVariantDataUpgradeFrom(String productVariantId, String batchId, String clientId, String date,
            String clientType, String plantId, String stockFlag, String mrp, String vatApplicable, String fromDate, String toDate);

    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgradeInStock(String clientId, String date, String clientType,
            String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3,
            String info4, String info5, String info6, String info7, String info8, String info9, String target, boolean inStock, String sortBy,
            String limit, boolean isFocus, boolean isFavourite);

    /**
     * favouriteType sits right after keyword, ahead of isSearch. This shifts every later
     * positional argument relative to getAuditProductVariantData.
     */
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavourite(String clientId, String date, String clientType, String keyword,
            String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3,
            String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit,
            boolean isFocus, boolean isFavourite);

    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilled(String clientId);

    /**
     * Adding a Set<String> of productVariantIds selects this overload over the clientId-only one.
     * The set is a Set, so it cannot be passed as an array or as varargs.
     */
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilled(String clientId, Set<String> productVariantIds);

    /**
     * The Info5 and Msl variants take the arguments clientId, productVariantIds, then the info5 or
     * msl value, date and type.
     */
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilledInfo5(String clientId, Set<String> productVariantIds, String info5,
            String date, String type);

    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilledMsl(String clientId);

    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilledMsl(String clientId, Set<String> productVariantIds, String msl,
            String date, String type);

    /**
     * msl is inserted between limit and isFocus. The Msl variants otherwise match the favourite
     * queries argument for argument.
     */
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteMsl(String clientId, String date, String clientType, String keyword,
            String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3,
            String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit,
            String msl, boolean isFocus, boolean isFavourite);

    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUnBilled(String clientId, Set<String> productVariantIds);

    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUnBilledInfo5(String clientId, Set<String> productVariantIds,
            String info5, String date, String type);

    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUnBilledMsl(String clientId, Set<String> productVariantIds, String msl,
            String date, String type);

    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUpgrade(String clientId, String date, String clientType,
            String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2,
            String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy,
            String limit, boolean isFocus, boolean isFavourite);

    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUpgradeMsl(String clientId, String date, String clientType,
            String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2,
            String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy,
            String limit, String msl, boolean isFocus, boolean isFavourite);

    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusData(String clientId, String date, String clientType, String keyword,
            boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4,
            String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy,
            String limit, boolean isFocus, boolean isFavourite);

    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataBilled(String clientId, String date, String type,
            String status, Set<String> productVariantIds);

    /**
     * Adding a Set<String> of beatMasterIds after the productVariantIds set selects this overload.
     * The same split exists for getAuditProductVariantFocusDataUnBilled.
     */
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataBilled(String clientId, String date, String type,
            String status, Set<String> productVariantIds, Set<String> beatMasterIds);

    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataUnBilled(String clientId, String date, String type,
            String status, Set<String> productVariantIds);

    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataUnBilled(String clientId, String date, String type,
            String status, Set<String> productVariantIds, Set<String> beatMasterIds);

    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataUpgrade(String clientId, String date, String clientType,
            String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3,
            String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock,
            String sortBy, String limit, boolean isFocus, boolean isFavourite);

    /**
     * Returns List<String>, not entities, for a productVariantId and mrp pair.
     */
    public List<String> getAuditProductVariantOnMrp(String productVariantId, String mrp);

    /**
     * Takes a String[] rather than varargs, so callers must build the array explicitly. A String[]
     * already returned by getOrderDetailsLast5Order or getBeatDetailsEntityArray can be passed as
     * is.
     */
    public List<OrderProductEntity> getAvgOrderProductEntity(String[] orderIds);

    public List<BeatDetailsEntity> getBeatDetailsEntity();

    /**
     * A call with only a clientId resolves here with an empty beatIds array. A call with no
     * arguments resolves to getBeatDetailsEntity() instead.
     */
    public List<BeatDetailsEntity> getBeatDetailsEntity(String clientId, String... beatIds);

    /**
     * Returns a String[], which can be passed directly to any varargs parameter in this interface,
     * such as getClientEntityByBeatEntity.
     */
    public String[] getBeatDetailsEntityArray(String... clientIds);

    public List<BeatDetailsEntity> getBeatDetailsEntityByClientId(String... clientIds);

    /**
     * The required clientId and dynamicId come first and the beatIds varargs come last. The result
     * is a single String rather than a list.
     */
    public String getBeatDetailsUsingClientIdBid(String clientId, String dynamicId, String... beatIds);

    /**
     * A single String binds here as a client id, not to the employee-id varargs overload below.
     * To look up one employee's beats, pass the id as a String[].
     */
    public List<BeatEntity> getBeatEntity(String clientId);

    /**
     * Chosen when the call has no arguments or two or more Strings. A call with no arguments
     * passes an empty empIds array.
     */
    public List<BeatEntity> getBeatEntity(String... empIds);

    public List<BeatEntity> getBeatEntityBeatId(String... beatIds);

    public List<BeatEntity> getBeatEntityBeatWise(String clientId);

    public List<String> getBeatEntityClientId(String... beatIds);

    /**
     * Accepts any number of clientIds but returns a single BeatEntity, not a list.
     */
    public BeatEntity getBeatEntityWithClientId(String... clientIds);

    public BeatEntity getBeatName(String beatId, String version);

    /**
     * The first argument is a beatName, while getBeatName and getBeatNameOnly take a beatId in
     * that slot with the same version second.
     */
    public List<String> getBeatNameId(String beatName, String version);

    public BeatEntity getBeatNameOnly(String beatId, String version);

    public List<CategorySelectionEntity> getCategorySelectionSync();

    public List<MyDataBean> getCheckInMyDataBean();

    /**
     * Looks up by clientId, whereas getLastCheckInClient takes no argument. Both return a
     * MultipleCheckInCheckOutEntity.
     */
    public MultipleCheckInCheckOutEntity getCheckInOutData(String clientId);

    /**
     * Takes six Strings and ends with circle itself. The location lookups below each take their
     * own subset and order of state, city, district, territory, zone, region, town and pinCode.
     */
    public List<String> getCircle(String state, String city, String territory, String zone, String region, String circle);

    public List<String> getCity(String state, String district);

    /**
     * limit is an int here, while the product queries pass limit as a String.
     */
    public List<String> getCitySingle(String state, String district, int limit);

    public List<ClientContactCallBean> getClientContactCallBean();

    public List<ClientContactCallBean> getClientContactCallBeanByClientId(String clientId);

    public List<ClientContactCallBean> getClientContactCallBeanByClientIdwithouphone(String clientId);

    public List<ClientContactCallBean> getClientContactCallBeanByClientIdwithouphone(String clientId, String contactId);

    public List<ClientContactCallBean> getClientContactCallBeanByContactId(String contactId);

    /**
     * Requires clientId and phone and returns one record. The one-argument overload with phone
     * alone returns a List.
     */
    public ClientContactCallBean getClientContactCallBeanByPhone(String clientId, String phone);

    public ClientContactCallBean getClientContactCallBeanByPhone(String clientId, String phone, String contactId);

    public List<ClientContactCallBean> getClientContactCallBeanByPhone(String phone);

    public ClientCountEntity getClientCountEntity(String clientId);

    /**
     * Adding a type argument changes the return from a ClientCountEntity to a String.
     */
    public String getClientCountEntity(String clientId, String type);

    public List<ClientCountEntity> getClientCountEntityList(String type);

    public List<ClientEntity> getClientData();

    public List<ClientEntity> getClientData(String clientType);

    /**
     * Requires clientType and status before the clientIds varargs. Two Strings alone still match,
     * with an empty clientIds array.
     */
    public List<ClientEntity> getClientData(String clientType, String status, String... clientIds);

    /**
     * A single String resolves to getClientData(String clientType), not here, because fixed arity
     * is matched first. Pass a String[] to look up one clientId through this overload.
     */
    public List<ClientEntity> getClientData(String... clientIds);

    public List<String> getClientDataClientType(String... clientIds);

    public ClientEntity getClientDataSingle(String clientId);

    public List<ClientEntity> getClientDataWithASC(String clientType);

    /**
     * A single String resolves to getClientDataWithASC(String) instead, because the fixed-arity
     * overload wins. Only calls with additional clientIds reach this one.
     */
    public List<ClientEntity> getClientDataWithASC(String clientType, String... clientIds);

    public List<ClientEntity> getClientDataWithASCWithClient(String clientType, String... clientIds);

    public List<ClientEntity> getClientDataWithClient(String clientId, String clientType, String... clientIds);

    public List<ClientEntity> getClientDataWithNOT(String clientType, String status);

    /**
     * A call with exactly clientType and status resolves to the two-argument getClientDataWithNOT.
     * Extra ids, or a String[], select this overload.
     */
    public List<ClientEntity> getClientDataWithNOT(String clientType, String status, String... clientIds);

    public ClientEntity getClientEntity(String clientId);

    /**
     * Narrows the clientId lookup by clientType. getClientEntityWithDeleted and
     * getClientEntityWithMyData take a clientId alone.
     */
    public ClientEntity getClientEntity(String clientId, String clientType);

    public List<ClientEntity> getClientEntityByBeatEntity(String... beatIds);

    public ClientEntity getClientEntityByClientType(String clientType);

    public MyDataBean getClientEntityByPere(String clientId);

    public ClientEntity getClientEntityDoorToDoorSaleSourceCounter(String type, String clientId);

    public List<ClientEntity> getClientEntityList(String clientId);

    /**
     * The three Strings are groupByType, status and type. The one-String overload of
     * getClientEntityList takes a clientId.
     */
    public List<ClientEntity> getClientEntityList(String groupByType, String status, String type);

    public List<ClientEntity> getClientEntityListByClientSource(String groupByType, String clientSource);

    public ClientEntity getClientEntityListByClientSourceLimit(String groupByType);

    public ClientEntity getClientEntityWithDeleted(String clientId);

    public ClientEntity getClientEntityWithMyData(String clientId);

    /**
     * Returns an int for clientId, formId and nodeId. getClientFormLastNodeSubmittedValue with the
     * same three arguments returns the stored String.
     */
    public int getClientFormLastNodeSubmitted(String clientId, String formId, String nodeId);

    public List<ClientFormLastNodeSubmittedEntity> getClientFormLastNodeSubmitted(String clientId, String formId);

    public List<ClientFormLastNodeSubmittedEntity> getClientFormLastNodeSubmittedByCustomId(String customId, String clientId, String formId);

    public String getClientFormLastNodeSubmittedValue(String clientId, String formId, String nodeId);

    /**
     * Adds keyName after nodeId. The one-String-shorter overload takes no keyName.
     */
    public String getClientFormLastNodeSubmittedValue(String clientId, String formId, String nodeId, String keyName);

    public ClientLastActivityEntity getClientLastActivity(String clientId, String type);

    public ClientLastActivityEntity getClientLastActivityByNext(String clientId, String type, String nextType);

    public ClientLastActivityEntity getClientLastActivityByStatus(String clientId, String type, String status);

    /**
     * Takes the date as the third argument. updateClientLastActivity puts status third and date
     * fourth.
     */
    public ClientLastActivityEntity getClientLastActivityByToday(String clientId, String type, String date);

    public String getClientName(String clientId);

    public String getClientNameWithClientType(String clientId);

    public List<GeneralDataEntity> getClientTyeData(String groupName, String clientType);

    /**
     * Telescoping overloads append info1, then info2, then info3. Arity alone decides how many
     * info filters apply.
     */
    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand);

    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand, String info1);

    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand, String info1, String info2);

    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand, String info1, String info2,
            String info3);

    public List<GeneralDataEntity> getCompetitorsProductsByName(String productVariantName, String manufacturer, String category, String brand);

    /**
     * Argument order is clientId, status, clientType. getPreviousCount takes clientId, type, dates
     * and status.
     */
    public int getCount(String clientId, String status, String clientType);

    public int getCountVariant_Id();

    public List<String> getCountry();

    /**
     * Returns a single CustomProductPrice. getTempCustomPrice takes the same six leading arguments
     * plus clientId and plantId and returns a List of CustomPriceEntity.
     */
    public CustomProductPrice getCustomPriceData(String clientType, String productVariantId, String batchId, String date, String categoryId, String brandId);

    public List<CustomPriceEntity> getCustomPriceDataAll();

    public List<CustomPriceEntity> getCustomPriceDataAll(String clientType);

    /**
     * Adds productVariantId after clientType. getCustomPriceDataSingle takes the productVariantId
     * alone and returns one entity.
     */
    public List<CustomPriceEntity> getCustomPriceDataAll(String clientType, String productVariantId);

    public CustomPriceEntity getCustomPriceDataSingle(String productVariantId);

    public DataStorageEntity getDataStorageEntity(String keyword);

    /**
     * With a clientId added, the call still returns one DataStorageEntity. getDataStorageEntity()
     * returns a List.
     */
    public DataStorageEntity getDataStorageEntity(String keyword, String clientId);

    public List<DataStorageEntity> getDataStorageEntity();

    public List<DataStorageEntity> getDataStorageEntityAvoidClosingEntry(String key);

    public List<DataStorageEntity> getDataStorageEntityByKey(String key);

    public List<DataStorageEntity> getDataStorageEntityCheckInCheckOut();

    public List<DataStorageEntity> getDataStorageEntityClientForm();

    public DataStorageEntity getDataStorageEntityClientId(String clientId);

    /**
     * Returns the same kind of int as countDataStorageEntity(), under a get-prefixed name.
     */
    public int getDataStorageEntityCount();

    public List<DataStorageEntity> getDataStorageErrorOccur();

    public List<String> getDataStorageValue();

    public String getDegree(String glassDetailPower);

    /**
     * Arguments are isSynced then isDeleted, the same order as countDeletedOrderDetailsData.
     */
    public List<OrderDetailsEntity> getDeletedOrderDetailsData(boolean isSynced, boolean isDeleted);

    public List<String> getDesignationTagsBean();

    public List<DisplayImageEntity> getDisplayImageClientId(String clientId);

    /**
     * offset is an int. Without it the call resolves to the one-argument overload.
     */
    public List<DisplayImageEntity> getDisplayImageClientId(String clientId, int offset);

    /**
     * With a clientId the result is one String. With no argument it is a List<String>.
     */
    public String getDistinctClientType(String clientId);

    public List<String> getDistinctClientType();

    public List<String> getDivision();

    public List<String> getDivision(String state, String city);

    /**
     * Takes eight Strings, ending with town, pinCode and extra. getRegion takes seven Strings and
     * has no region parameter of its own.
     */
    public List<String> getDivision(String state, String city, String territory, String zone, String region, String town, String pinCode, String extra);

    /**
     * This five-argument overload returns a single DynamicFormContent, while the four-argument
     * overload returns a List. Adding selectedId before status changes the result type.
     */
    public DynamicFormContent getDynamicFormContent(String formId, String clientType, String activity, String selectedId, String status);

    public List<DynamicFormContent> getDynamicFormContent();

    public List<DynamicFormContent> getDynamicFormContent(String formId, String clientType);

    public List<DynamicFormContent> getDynamicFormContent(String formId, String clientType, String activity);

    public List<DynamicFormContent> getDynamicFormContent(String formId, String clientType, String activity, String status);

    public List<DynamicFormContent> getDynamicFormContentClientType(String formId, String clientType, String activity, String formPart, String status);

    /**
     * Returns the int count for the same five arguments that getDynamicFormContentClientType
     * returns as a List.
     */
    public int getDynamicFormContentClientTypeCount(String formId, String clientType, String activity, String formPart, String status);

    public List<String> getDynamicFormContentClientTypeFormPart(String formId, String clientType, String activity, String status);

    public List<DynamicFormContent> getDynamicFormContentDistinct(String formId, String active);

    public List<DynamicFormContent> getDynamicFormContentGlobleSearchPage(String formId);

    public List<DynamicFormContent> getDynamicFormContentInventory(String formId, String active);

    /**
     * Appends a productVariantId to the (formId, active) pair of the two-argument overload.
     */
    public List<DynamicFormContent> getDynamicFormContentInventory(String formId, String active, String productVariantId);

    public List<DynamicFormContent> getDynamicFormContentInventoryAvoidTester(String formId, String active);

    public DynamicFormContent getDynamicFormContentInventoryDecimalqty(String formId);

    public DynamicFormContent getDynamicFormContentInventoryDefault(String formId);

    /**
     * Adding a productVariantId still returns a single DynamicFormContent, as the one-argument
     * overload does.
     */
    public DynamicFormContent getDynamicFormContentInventoryDefault(String formId, String productVariantId);

    public DynamicFormContent getDynamicFormContentInventoryTester(String formId);

    public DynamicFormContent getDynamicFormContentInventorybyDbField(String formId, String dbField);

    public List<DynamicFormEvent> getDynamicFormEvent();

    public List<DynamicFormEvent> getDynamicFormEvent(String formId);

    /**
     * The event-name and event-type lookups are separate methods with one String each, so both
     * type-check with either value.
     */
    public List<DynamicFormEvent> getDynamicFormEventByEventName(String eventName);

    public List<DynamicFormEvent> getDynamicFormEventByEventType(String eventType);

    public EmployeePreferenceEntity getEmployeePreferenceEntity(String date);

    /**
     * Argument order is uniqueId, clientId, date. The one-String overload takes only the date.
     */
    public EmployeePreferenceEntity getEmployeePreferenceEntity(String uniqueId, String clientId, String date);

    public List<EmployeePreferenceEntity> getEmployeePreferenceEntity();

    public String[] getEmployeePreferenceEntityClientId(String date);

    /**
     * The one-String overload returns an int. The three-String overload below returns an
     * EmployeePreferenceEntity.
     */
    public int getEmployeePreferenceEntityClosingSchedule(String date);

    public EmployeePreferenceEntity getEmployeePreferenceEntityClosingSchedule(String clientId, String date, String midMin);

    public EmployeePreferenceEntity getEmployeePreferenceEntityClosingScheduleAddress(String clientId, String addressId);

    public List<FieldActivityChildEntity> getFieldActivityChildEntityByEventId(String eventId);

    public GeneralCollectEntity getFileObject(String clientId, String name);

    /**
     * Takes the same clientId and name as getFileObject but returns only a String rather than the
     * GeneralCollectEntity.
     */
    public String getFileUrl(String clientId, String name);

    public List<ProductVariantEntity> getFocusProductVariantEntityList(String clientId, Set<String> productVariantIds);

    /**
     * The seventeen-argument overload ends with a double amount. Any call made only of Strings
     * resolves to the varargs overload below instead.
     */
    public SchemeDetails getFullFillAmountScheme(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId,
            String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6,
            String info7, double amount);

    /**
     * clientType and date are required. Any further Strings become schemeIds, and two Strings
     * alone pass an empty schemeIds array.
     */
    public SchemeDetails getFullFillAmountScheme(String clientType, String date, String... schemeIds);

    public GeneralCollectEntity getGenaralCollection(String collectionId, String clientId);

    public String[] getGeneralChildValue(String groupName, String parentValue);

    public List<GeneralDataEntity> getGeneralChildValueData(String groupName);

    public List<GeneralDataEntity> getGeneralChildValueData(String parentValue, String groupName);

    public List<GeneralCollectEntity> getGeneralCollectData();

    /**
     * Returns an int for a collectionId alone. The two-argument overload with clientId returns a
     * List.
     */
    public int getGeneralCollectionList(String collectionId);

    public List<GeneralCollectEntity> getGeneralCollectionList(String collectionId, String clientId);

    public List<GeneralCollectEntity> getGeneralCollectionListTemp(String collectionId, String clientId);

    public List<GeneralDataEntity> getGeneralContactDesigation(String groupName, String designation);

    public List<GeneralDataEntity> getGeneralData();

    public List<GeneralDataEntity> getGeneralData(String groupName);

    /**
     * Adding parentValue changes the result from a List of GeneralDataEntity to a String[].
     * getGeneralChildValue has the same parameter list and return type.
     */
    public String[] getGeneralData(String groupName, String parentValue);

    public GeneralDataEntity getGeneralDataAction(String groupName);

    /**
     * Adding a value narrows getGeneralDataAction(String) to one group and value pair. It still
     * returns a single entity.
     */
    public GeneralDataEntity getGeneralDataAction(String groupName, String value);

    public GeneralDataEntity getGeneralDataActionOnReturn(String groupName);

    public List<GeneralDataEntity> getGeneralDataActive(String groupName);

    public List<GeneralDataEntity> getGeneralDataByDefault(String groupName, String parentValue);

    public List<GeneralDataEntity> getGeneralDataByInfo5(String info5);

    public List<GeneralDataEntity> getGeneralDataByName(String name);

    public List<GeneralDataEntity> getGeneralDataDevisionData(String groupName, String parentValue);

    public GeneralDataEntity getGeneralDataEntity(String groupName, String value);

    public List<String> getGeneralDataName(String like);

    public List<String> getGeneralDataNameByGroupNameP1Order(String groupName);

    public List<String> getGeneralDataNameIgnore(String like);

    public List<String> getGeneralDataStringByDefault(String groupName, String parentValue);

    /**
     * Returns a String[], while getGeneralValueDataList(String) returns a List<String> for the
     * same groupName.
     */
    public String[] getGeneralValueData(String groupName);

    public List<String> getGeneralValueDataList(String groupName);

    public List<String> getGeneralValueDataList(String groupName, String parentValue);

    public List<String> getInfo5ProductVariantEntity();

    public String getLastBillNo(String orderSource);

    public MultipleCheckInCheckOutEntity getLastCheckInClient();

    /**
     * Takes a primitive int, so a null Integer from getLocationStatusId throws
     * NullPointerException when it is unboxed at the call.
     */
    public LocationStatusEntity getLocationStatus(int locationId);

    public List<LocationStatusEntity> getLocationStatus();

    public List<Integer> getLocationStatusId();

    public List<Integer> getLocationStatusIdAll();

    public List<LocationStatusEntity> getLocationStatusOnOff();

    public LocationStatusEntity getLocationStatusWithOutFile(int locationId);

    public List<LocationStatusEntity> getLocationStatusWithOutImage();

    /**
     * clientId, productVariantId and date are positional. getMBQListForOrder takes no
     * productVariantId.
     */
    public List<ProductVariantInventoryEntity> getMBQList(String clientId, String productVariantId, String date);

    public List<ProductVariantInventoryEntity> getMBQListForOrder(String clientId, String date);

    public List<String> getManufacturer();

    public List<String> getManufacturer(String keyword);

    public List<String> getModel(String keyword, String brand);

    /**
     * Has the same varargs shape as getClientData(String...). Unlike getClientData, a single
     * String here still binds to the varargs, since no one-String overload exists.
     */
    public List<ClientEntity> getMultiClientData(String... clientIds);

    public MyDataBean getMyDataBeanByClient(String clientId, String date);

    /**
     * Accepts any number of phones but returns one MyDataBean.
     */
    public MyDataBean getMyDataBeanByPhone(String... phones);

    public MyDataBean getNonSyncMyDataBeanByClient(String clientId);

    public String getNumberOfRetailersServiced(String clientId);

    /**
     * The count comes back as a String. updateMyDataBeanNumberOfRetailersServiced also takes the
     * count as a String in its first position.
     */
    public String getNumberOfRetailersServiced(String clientId, String date);

    public OrderDetailsEntity getOrderDetails(String orderId);

    public List<OrderDetailsEntity> getOrderDetailsDelivery(String clientId, String status, String date);

    public int getOrderDetailsDeliveryTotal(String clientId);

    public OrderDetailsEntity getOrderDetailsForRepeatOrder(String orderId);

    /**
     * The result is a String[], which can feed getAvgOrderProductEntity directly.
     */
    public String[] getOrderDetailsLast5Order(String clientId);

    public OrderDetailsEntity getOrderDetailsLastPendingOrder(String clientId);

    public OrderDetailsEntity getOrderDetailsSync(String orderId);

    public List<OrderDetailsEntity> getOrderDetailsVanSale(String clientId, String status, String date);

    public List<String> getOrderFav(String groupName);

    public List<GeneralDataEntity> getOrderFavGeneralData(String groupName);

    /**
     * The quantity methods return a primitive int, so a caller always receives a number for an
     * orderId and productVariantId pair.
     */
    public int getOrderProductCountQuantity(String orderId, String productVariantId);

    public List<OrderProductEntity> getOrderProductEntity(String orderId, String productVariantId);

    /**
     * Adds an int limit to the (orderId, comboId) pair used by getOrderProductEntityWithComboId.
     */
    public List<OrderProductEntity> getOrderProductEntityByComboId(String orderId, String comboId, int limit);

    public List<OrderProductEntity> getOrderProductEntityData();

    public OrderProductEntity getOrderProductEntityForMfg(String orderId, String rangeEnd);

    public int getOrderProductEntityReceivedQuantity(String orderId, String productVariantId);

    public int getOrderProductEntityReceivedQuantityQuotation(String orderId);

    public List<OrderProductEntity> getOrderProductEntityReturnReceive(String orderId, String productVariantId);

    public int getOrderProductEntityTotalFreeQuantity(String orderId, String productVariantId);

    public int getOrderProductEntityTotalQuantity(String orderId, String productVariantId);

    public int getOrderProductEntityTotalQuantityQuotation(String orderId);

    /**
     * Adding a productVariantId narrows the one-argument quotation total, and both return int.
     */
    public int getOrderProductEntityTotalQuantityQuotation(String orderId, String productVariantId);

    public List<OrderProductEntity> getOrderProductEntityWithComboId(String orderId, String comboId);

    public List<OrderProductEntity> getOrderProductEntityWithOutCombo(String orderId, String clientId);

    public List<String> getOrderProductVaraintEntity(String orderId, String clientId);

    /**
     * A String orderNumber gives one OrderTrackEntity. No argument gives a List.
     */
    public OrderTrackEntity getOrderTrackList(String orderNumber);

    public List<OrderTrackEntity> getOrderTrackList();

    public List<String> getPINCode(String state, String city, String town);

    public List<PaymentDetails> getPaymentDetails();

    /**
     * Two Strings select the (orderId, clientId) overload. A boolean selects the isSynced list. A
     * null second argument cannot reach the boolean version.
     */
    public List<PaymentDetails> getPaymentDetails(String orderId, String clientId);

    public List<PaymentDetails> getPaymentDetails(boolean isSynced);

    public List<PaymentDetails> getPaymentDetailsByCustomOrderId(String customOrderId);

    public List<PaymentDetails> getPaymentDetailsByOrderId(String orderId);

    /**
     * Requires both orderId and paymentId and returns one PaymentDetails rather than a List.
     */
    public PaymentDetails getPaymentDetailsSingle(String orderId, String paymentId);

    public List<OrderProductEntity> getPendingOrderProductEntity(String clientId, String dynamicBillId);

    /**
     * Takes type then status. getAllSyncData takes status alone, and totalCountSyncData takes
     * status then type.
     */
    public List<SyncDataEntity> getPendingSyncData(String type, String status);

    /**
     * Takes the same five Strings as getPreviousValue, but returns a primitive int where
     * getPreviousValue returns a boxed Double.
     */
    public int getPreviousCount(String clientId, String type, String fromDate, String toDate, String status);

    public List<OrderDetailsEntity> getPreviousProductBilling(String clientId);

    public List<OrderDetailsEntity> getPreviousProductOrderData(String clientId);

    public List<ClientEntity> getPreviousProductOrderDataClientWise(String clientId);

    public List<OrderDetailsEntity> getPreviousProductOrderDataIncomingOrder(String clientId);

    public List<OrderDetailsEntity> getPreviousProductOrderDataTester(String clientId);

    public List<OrderDetailsEntity> getPreviousProductOrderDataToday(String clientId);

    /**
     * Argument order is clientId, status, date. countProductOrderDataToday takes only a date.
     */
    public int getPreviousProductOrderDataTodayCount(String clientId, String status, String date);

    public List<OrderDetailsEntity> getPreviousProductOrderDataTodayEmyWise(String clientId);

    public List<OrderDetailsEntity> getPreviousProductOrderDataTodayVanSales(String date);

    public List<OrderDetailsEntity> getPreviousProductOrderMakeUpArtistDataToday(String date);

    public List<OrderDetailsEntity> getPreviousProductReturnData(String clientId, String productVariantId);

    /**
     * Appends a date to the (clientId, productVariantId) pair that getPreviousProductReturnData
     * takes, and returns an int count.
     */
    public int getPreviousProductReturnDataCount(String clientId, String productVariantId, String date);

    public List<OrderDetailsEntity> getPreviousProductSaleReturnData(String clientId);

    /**
     * Returns a boxed Double. Assigning the result straight to a double unboxes it and throws
     * NullPointerException if the implementation yields null.
     */
    public Double getPreviousValue(String clientId, String type, String fromDate, String toDate, String status);

    public List<ClientEntity> getPrimaryClient(String clientType, String... clientIds);

    /**
     * clientId comes before clientType here. getPrimaryClient takes clientType first, followed by
     * the clientIds varargs.
     */
    public List<ClientEntity> getPrimaryClientByClientType(String clientId, String clientType);

    public AuditInventory getProductCategoryCount(String clientId, String date, String clientType);

    /**
     * Drops the date that getProductCategoryCount takes and returns an int instead of an
     * AuditInventory.
     */
    public int getProductCategoryCountSum(String clientId, String clientType);

    public List<String> getProductCompanyWise();

    public List<ProductVariantEntity> getProductData();

    public List<ProductVariantEntity> getProductData(String keyword);

    public ProductVariantEntity getProductDataByCat(String keyword);

    public ProductVariantInventoryEntity getProductDataByVariantId(String productVariantId, String clientId);

    /**
     * The five-argument overload adds date, batchId and plantId after clientId.
     */
    public ProductVariantInventoryEntity getProductDataByVariantId(String productVariantId, String clientId, String date, String batchId, String plantId);

    /**
     * productVariantIds is a String[] parameter, not varargs, so the ids must be wrapped in an
     * array.
     */
    public List<ProductVariantInventoryEntity> getProductDataByVariantIdSorthByPrice(String[] productVariantIds, String clientId, String date);

    /**
     * Ends with a primitive boolean inStock after nine Strings. vatApplicable comes just before
     * it.
     */
    public ProductVariantInventoryEntity getProductDataByVariantIdUpgrade(String productVariantId, String batchId, String clientId, String date,
            String clientType, String plantId, String stockFlag, String mrp, String vatApplicable, boolean inStock);

    public List<ProductVariantInventoryEntity> getProductDataByVariantIds(String[] productVariantIds);

    public List<String> getProductExtension3();

    /**
     * With an extension3 argument, the call returns ProductVariantEntity rows. Without it,
     * getProductExtension3() returns only Strings.
     */
    public List<ProductVariantEntity> getProductExtension3(String extension3);

    public List<ProductVariantEntity> getProductExtension3Eqaul(String extension3);

    public GeneralDataEntity getProductFavouriteById(String productVariantId);

    public String getProductName(String productVariantId);

    /**
     * Adding clientId and date changes the result from a single String to a List<String>.
     */
    public List<String> getProductName(String productVariantId, String clientId, String date);

    /**
     * Overloads are told apart by parameter types: (String, String, boolean) and (String, boolean)
     * each return one OrderDetailsEntity, and (boolean) also returns one. The no-argument, String
     * and (boolean, boolean) overloads return Lists.
     */
    public OrderDetailsEntity getProductOrderData(String orderId, String clientId, boolean isSynced);

    public OrderDetailsEntity getProductOrderData(String orderId, boolean isSynced);

    public OrderDetailsEntity getProductOrderData(boolean isSynced);

    public List<OrderDetailsEntity> getProductOrderData();

    /**
     * A single orderId returns a List, while getProductOrderData(String, boolean) for the same
     * orderId returns one entity.
     */
    public List<OrderDetailsEntity> getProductOrderData(String orderId);

    /**
     * Arguments are isSynced then isCancelled. getProductOrderDataCount and
     * getProductOrderDataUpdated use the same order.
     */
    public List<OrderDetailsEntity> getProductOrderData(boolean isSynced, boolean isCancelled);

    public int getProductOrderDataCount(boolean isSynced, boolean isCancelled);

    public List<OrderDetailsEntity> getProductOrderDataExport(boolean isSynced);

    /**
     * Adding a date narrows the isSynced export. Both overloads return a List.
     */
    public List<OrderDetailsEntity> getProductOrderDataExport(boolean isSynced, String date);

    public List<OrderDetailsEntity> getProductOrderDataToday(String date);

    public List<OrderDetailsEntity> getProductOrderDataUpdated(boolean isSynced, boolean isCancelled);

    public List<String> getProductProductCategoryWise();

    public List<ProductVariantInventoryEntity> getProductVariantData();

    public List<ProductVariantInventoryEntity> getProductVariantInventorySchemeCustomPriceEntity();

    /**
     * Takes the same four-String shape as the four-argument getActivityWorkFlow, ending in
     * clientData rather than clientId.
     */
    public List<ActivityDynamicWorkFlow> getQuizData(String dynamicId, String type, String status, String clientData);

    public List<DynamicFormContent> getRMISDynamicFormContent(String formId, String clientType, String category);

    public List<DynamicFormContent> getRMISDynamicFormContentForAll(String formId);

    public List<DynamicFormContent> getRMISDynamicFormContentWithBlankCategory(String formId, String clientType, String category);

    public List<String> getRegion(String state, String city, String territory, String zone, String town, String pinCode, String extra);

    public SLASystemEntity getSLASystem();

    /**
     * An int id selects this overload. No argument returns a single SLASystemEntity as well.
     */
    public SLASystemEntity getSLASystem(int id);

    public String getSLASystemForClientType(String clientType, String type, String status, String fromDate, String toDate);

    public String getSLASystemForClientTypeOne(String clientType, String type, String status);

    /**
     * Extends the three-argument overload with fromDate and toDate. getSLASystemForClientType
     * takes the same five Strings.
     */
    public String getSLASystemForClientTypeOne(String clientType, String type, String status, String fromDate, String toDate);

    public List<Scheme> getScheme();

    /**
     * With a schemeId, the result is a List of SchemeDetails. getScheme() instead returns Scheme
     * rows, so the element type changes with the overload.
     */
    public List<SchemeDetails> getScheme(String schemeId);

    public SchemeDetails getSchemeDetails(String schemeId);

    /**
     * quantity is an int. The free-quantity and discount lookups below also take int quantity,
     * freeQuantity and amount values.
     */
    public SchemeDetails getSchemeDetails(String schemeId, int quantity);

    public int getSchemeDetailsCount(String schemeId, int quantity);

    public SchemeDetails getSchemeDetailsFreeQuantityScheme(String schemeId, int quantity, int freeQuantity);

    public SchemeDetails getSchemeDetailsFreeQuantityScheme2(String schemeId, int quantity, int freeQuantity);

    public SchemeDetails getSchemeDetailsFreeQuantityScheme3(String schemeId, int quantity, int freeQuantity);

    public SchemeDetails getSchemeDetailsFreeQuantityScheme4(String schemeId, int quantity, int freeQuantity);

    public SchemeDetails getSchemeDetailsFreeQuantityScheme5(String schemeId, int quantity, int freeQuantity);

    public SchemeDetails getSchemeDetailsGodown(String schemeId, String godownId);

    /**
     * amount is an int here, while the total-sale lookups take a double amount.
     */
    public SchemeDetails getSchemeDetailsProductDiscount(String schemeId, int quantity, int amount);

    public SchemeDetails getSchemeDetailsProductFixedDiscount(String schemeId, int quantity, int amount);

    public SchemeDetails getSchemeDetailsUpComing(String schemeId);

    /**
     * A single String binds to getSchemeDetailsUpComing(String schemeId). A call with two or more
     * Strings binds here and always reads the first as the date, so one scheme for a date must be
     * passed as date followed by id.
     */
    public SchemeDetails getSchemeDetailsUpComing(String date, String... schemeIds);

    public Scheme getSchemeSingle(String schemeId);

    /**
     * Takes a String[] rather than varargs. The two-array overload adds a types array of the same
     * kind.
     */
    public List<Scheme> getSchemeSingle(String[] schemeIds);

    public List<Scheme> getSchemeSingle(String[] schemeIds, String[] types);

    public SyncDataEntity getSingleSyncData(String type, String key);

    /**
     * Returns an int for the same (type, key) pair that getSingleSyncData returns as an entity.
     */
    public int getSingleSyncDataDoneStatus(String type, String key);

    public List<String> getState(String state);

    /**
     * limit is an int, as in getCitySingle, getTerritorySingle and getTownSingle.
     */
    public List<String> getStateSingle(String state, int limit);

    public String getStatusClientLastActivity(String clientId, String type);

    public List<SyncDataEntity> getSyncData(String type);

    /**
     * Adding status narrows getSyncData(String type). pendingCountSyncData(String, String) takes
     * the same type then status order.
     */
    public List<SyncDataEntity> getSyncData(String type, String status);

    public MyDataBean getSyncMyDataBeanByClient(String clientId);

    public List<TagsBean> getTagsBean();

    public List<String> getTaluk(String state, String city, String territory, String town, String pinCode);

    public List<AllScheme> getTargetScheme(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId, String type);

    public List<CustomPriceEntity> getTempCustomPrice(String clientType, String productVariantId, String batchId, String date, String categoryId, String brandId,
            String clientId, String plantId);

    /**
     * The third argument is a primitive boolean isUpcoming, placed between clientType and date, so
     * it cannot be left out or made null.
     */
    public List<Scheme> getTempScheme(String clientId, String clientType, boolean isUpcoming, String date, String productVariantId, String categoryId, String brandId,
            String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6,
            String info7);

    public List<String> getTerritory(String state, String city, String territory);

    public List<String> getTerritorySingle(String state, String city, String territory, int limit);

    /**
     * The leading double amount separates this overload from the all-String one below. An amount
     * written as an int literal widens to double in the first phase of overload resolution.
     */
    public SchemeDetails getTotalSaleAmtScheme(double amount, String date, String... schemeIds);

    /**
     * Takes nineteen fixed Strings before the schemeIds varargs. Fewer Strings do not compile, and
     * more become schemeIds.
     */
    public SchemeDetails getTotalSaleAmtScheme(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId,
            String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6,
            String info7, String info8, String info9, String... schemeIds);

    public List<SchemeDetails> getTotalSaleAmtSchemeList(String clientId, String clientType, String date, String productVariantId, String categoryId,
            String brandId, String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5,
            String info6, String info7, String info8, String info9, String... schemeIds);

    /**
     * A call with only a date compiles and passes an empty schemeIds array. The Max, MaxMin and
     * Multiple variants share this shape.
     */
    public SchemeDetails getTotalSaleAmtSchemeMax(String date, String... schemeIds);

    public SchemeDetails getTotalSaleAmtSchemeMaxMin(String date, String... schemeIds);

    public SchemeDetails getTotalSaleAmtSchemeMultiple(String date, String... schemeIds);

    public SchemeDetails getTotalSaleAmtSchemeUpcomingScheme(double amount, String date, String... schemeIds);

    /**
     * Returns a List for the same arguments that getTotalSaleAmtSchemeUpcomingScheme returns as a
     * single entity.
     */
    public List<SchemeDetails> getTotalSaleAmtSchemeUpcomingSchemeList(double amount, String date, String... schemeIds);

    public List<String> getTown(String state, String city, String territory, String pinCode);

    public List<String> getTownSingle(String state, String city, String territory, String pinCode, int limit);

    public UniqueIdClientEntity getUniqueIdClientEntity(String clientId);

    /**
     * Adding addressId narrows the clientId lookup. getUniqueIdClientEntity() returns every record
     * as a List.
     */
    public UniqueIdClientEntity getUniqueIdClientEntity(String clientId, String addressId);

    public List<UniqueIdClientEntity> getUniqueIdClientEntity();

    public UniqueIdClientEntity getUniqueIdClientEntityConvert(String clientId);

    public String getVAT2ApplicableOn(String productVariantId, String batchId, String clientId, String date, String vatApplicable);

    public ProductVariantEntity getVariantData(String menu, String productVariantId);

    /**
     * Returns an int id for a variant name, while the other lookups here take productVariantId as
     * a String, so the value must be converted before it is passed on.
     */
    public int getVariantId(String productVariantName);

    public String getVariantName(String productVariantId, String batchId);

    /**
     * Takes productVariantId, clientId, date and batchId. getVariantName takes only
     * productVariantId and batchId and returns one String.
     */
    public List<String> getVariantNameList(String productVariantId, String clientId, String date, String batchId);

    /**
     * Returns an int. minusBeatCount takes the same beatId.
     */
    public int increaseBeatCount(String beatId);

    public long[] insertActivityWorkFlowList(List<ActivityDynamicWorkFlow> activityDynamicWorkFlows);

    public long[] insertAllCustomPriceData(List<AllCustomPriceEntity> allCustomPriceEntities);

    public long insertAuditInventory(AuditInventory auditInventory);

    public long[] insertAuditInventoryList(List<AuditInventory> auditInventories);

    public long[] insertAuditInventoryTempList(List<AuditInventoryTemp> auditInventoryTemps);

    public long insertBeatDetailsEntity(BeatDetailsEntity beatDetailsEntity);

    public long[] insertBeatDetailsEntity(List<BeatDetailsEntity> beatDetailsEntities);

    public long[] insertBeatEntity(List<BeatEntity> beatEntities);

    public long[] insertCategorySelectionEntity(List<CategorySelectionEntity> categorySelectionEntities);

    /**
     * This single-record insert returns void, unlike the other single inserts, which return long.
     */
    public void insertClientContactCallBeanData(ClientContactCallBean clientContactCallBean);

    public long[] insertClientContactCallBeanData(List<ClientContactCallBean> clientContactCallBeans);

    /**
     * The parameter type is ArrayList, not List. A List from a getter such as
     * getClientCountEntityList must be copied with new ArrayList<>(list) before it can be passed.
     * The same applies to the other ArrayList-typed writes below.
     */
    public long[] insertClientCountEntity(ArrayList<ClientCountEntity> clientCountEntities);

    public long insertClientData(ClientEntity clientEntity);

    public long[] insertClientData(List<ClientEntity> clientEntities);

    public long[] insertClientFormLastNodeSubmitted(List<ClientFormLastNodeSubmittedEntity> clientLastNode);

    public long insertClientLastActivity(ClientLastActivityEntity clientLastActivityEntity);

    public long[] insertClientLastActivity(List<ClientLastActivityEntity> clientLastActivityEntities);

    public long[] insertCollectionData(ArrayList<GeneralCollectEntity> generalCollectEntities);

    public long insertCustomPriceData(CustomPriceEntity customPriceEntity);

    public long[] insertCustomPriceData(List<CustomPriceEntity> customPriceEntities);

    public long insertDataStorageToSync(DataStorageEntity dataStorageEntity);

    public long[] insertDataStorageToSync(List<DataStorageEntity> dataStorageEntities);

    public long[] insertDynamicFormContent(List<DynamicFormContent> dynamicFormContents);

    public long insertDynamicFormEvent(DynamicFormEvent dynamicFormEvent);

    /**
     * Has the same element type as insertDynamicFormEvent(DynamicFormEvent) but needs an
     * ArrayList. A List<DynamicFormEvent> from getDynamicFormEvent() must be copied first.
     */
    public long[] insertDynamicFormEvent(ArrayList<DynamicFormEvent> dynamicFormEvents);

    public long[] insertEmployeePreference(List<EmployeePreferenceEntity> employeePreferenceEntities);

    public long insertFieldActivity(FieldActivityChildEntity fieldActivityChildEntity);

    public long[] insertFieldActivityChildEntity(List<FieldActivityChildEntity> fieldActivityChildEntities);

    public long insertFileCollectionData(GeneralCollectEntity generalCollectEntity);

    public long[] insertFocusProductData(ArrayList<FocusProductEntity> focusProductEntities);

    /**
     * Takes an ArrayList, while the List-typed inserts such as insertDynamicFormContent accept any
     * List implementation.
     */
    public long[] insertGeneralData(ArrayList<GeneralDataEntity> generalDataList);

    public long insertMBQ(MBQ mbq);

    public long[] insertMBQ(List<MBQ> mbqList);

    public long insertMultipleCheckInAndOutData(MultipleCheckInCheckOutEntity multipleCheckInCheckOutEntity);

    public long insertMyDataAddressBean(AddressBean addressBean);

    public long[] insertMyDataAddressBean(List<AddressBean> addressBeans);

    public long insertMyDataBean(MyDataBean myDataBean);

    public long[] insertMyDataBean(List<MyDataBean> myDataBeans);

    /**
     * Has the same parameter list as insertMyDataBean(List), so the Ignore suffix in the name is
     * what selects this insert.
     */
    public long[] insertMyDataBeanIgnore(List<MyDataBean> myDataBeans);

    public long[] insertOrderFavouriteData(ArrayList<OrderFavourite> orderFavourites);

    public long insertOrderProductData(OrderProductEntity orderProductEntity);

    public long[] insertOrderProductData(List<OrderProductEntity> orderProductEntities);

    public long[] insertOrderTrackData(List<OrderTrackEntity> orderTrackEntities);

    public long insertOrderTrackEntity(OrderTrackEntity orderTrackEntity);

    public long[] insertPaymentDetailsData(ArrayList<PaymentDetails> paymentDetails);

    public long[] insertProductCompetitorEntity(List<ProductCompetitorEntity> productCompetitorEntities);

    public long insertProductOrderData(OrderDetailsEntity orderDetails);

    /**
     * A single OrderDetailsEntity selects insertProductOrderData(OrderDetailsEntity). A List must
     * be an ArrayList to reach this overload, although updateProductOrderData accepts any List.
     */
    public long[] insertProductOrderData(ArrayList<OrderDetailsEntity> orderDetailsEntities);

    public long[] insertProductVariantData(ArrayList<ProductVariantEntity> productVariantList);

    public long[] insertProductVariantInventorySchemeCustomPriceEntity(ArrayList<ProductVariantInventorySchemeCustomPriceEntity> productVariantList);

    public long[] insertSLASystem(List<SLASystemEntity> slaEntities);

    public long[] insertScheme(List<Scheme> schemes);

    public long[] insertSchemeDetails(List<SchemeDetails> schemeDetails);

    public long[] insertSchemeMain(List<AllScheme> allSchemes);

    public long[] insertSchemePattern(List<SchemePattern> schemePatterns);

    public long[] insertTagsBean(List<TagsBean> tagsBeans);

    public long insertUniqueIdClientEntity(UniqueIdClientEntity uniqueIdClientEntity);

    public int minusBeatCount(String beatId);

    /**
     * Returns the list form of what countNonSynClientCheckInMyDataBean counts.
     */
    public List<MyDataBean> nonSynClientCheckInMyDataBean();

    /**
     * Returns long for one PaymentDetails. The bulk form is insertPaymentDetailsData, which needs
     * an ArrayList.
     */
    public long paymentDetails(PaymentDetails paymentDetails);

    public int pendingCountSyncData();

    /**
     * Takes type then status. totalCountSyncData takes status then type, so the same two variables
     * must be passed in opposite orders.
     */
    public int pendingCountSyncData(String type, String status);

    public long[] poList(List<GeneralDataPoListEntity> poList);

    public long[] syncDataEntity(List<SyncDataEntity> syncDataEntity);

    /**
     * status comes first here, the reverse of pendingCountSyncData(String, String) and
     * getSyncData(String, String).
     */
    public int totalCountSyncData(String status, String type);

    /**
     * Takes addressId then isSynced, while updateAuditInventory takes isSynced first.
     */
    public int updateAddressBeanSync(String addressId, boolean isSynced);

    public void updateAuditInventory(boolean isSynced, String clientId);

    public void updateAuditSynced();

    /**
     * An int id selects this overload. Without it, updateAuditSynced() takes no filter at all.
     */
    public void updateAuditSynced(int id);

    public int updateClientEntity(ClientEntity clientEntity);

    /**
     * Returns void, while updateClientEntity(ClientEntity) returns an int.
     */
    public void updateClientEntity(String clientId, String clientCheckId);

    public void updateClientFormLastNodeSubmittedEntity(List<ClientFormLastNodeSubmittedEntity> clientLastNode);

    /**
     * Argument order is clientId, type, status, date. getClientLastActivityByStatus takes the
     * first three in the same order.
     */
    public int updateClientLastActivity(String clientId, String type, String status, String date);

    /**
     * The update methods for client source, status, verified status and division share the order
     * clientId, new value, addressId, so the new value always goes second.
     */
    public void updateClientSource(String clientId, String clientSource, String addressId);

    public void updateClientStatus(String clientId, String status, String addressId);

    public void updateClientStatusVerified(String clientId, String status, String addressId);

    public void updateClientdivision(String clientId, String division, String addressId);

    public void updateCustomPrice(String productVariantId);

    public int updateDataStorageEntity(DataStorageEntity dataStorageEntity);

    /**
     * Argument order is keyword, key, flag. deleteDataStorageEntity(String, String) takes only the
     * key and flag.
     */
    public void updateDataStorageEntityKeyWord(String keyword, String key, String flag);

    public void updateDisplayImageEntity(List<DisplayImageEntity> displayImageEntities);

    /**
     * Two Strings select the (formId, clientId) overload and three select (formId, eventStatus,
     * nodeId). Only the first returns an int from a two-argument call.
     */
    public int updateDynamicFormEvent(String formId, String clientId);

    public int updateDynamicFormEvent(String formId, String eventStatus, String nodeId);

    public void updateDynamicFormEvent(DynamicFormEvent dynamicFormEvent);

    public int updateEmployeePreference(EmployeePreferenceEntity employeePreferenceEntity);

    /**
     * Takes a primitive boolean uploaded before clientId, so a null Boolean argument throws
     * NullPointerException when it is unboxed.
     */
    public void updateFileCollectionData(boolean uploaded, String clientId);

    /**
     * Returns void and needs an ArrayList, like insertGeneralData.
     */
    public void updateGeneralData(ArrayList<GeneralDataEntity> generalDataEntities);

    public int updateMyDataBean(MyDataBean myDataBean);

    /**
     * Takes clientId then date. updateMyDataBeanLastOrder and updateMyDataBeanLastSale take date
     * then clientId, so arguments passed in the same order as here silently swap.
     */
    public int updateMyDataBean(String clientId, String date);

    public void updateMyDataBeanAfterSLA(String clientId, String date, String type, String status);

    /**
     * Takes six Strings in the order clientId, date, type, flag, status, remark.
     * updateMyDataBeanFlag instead puts flag first, followed by clientId and date.
     */
    public void updateMyDataBeanByClient(String clientId, String date, String type, String flag, String status, String remark);

    /**
     * location comes first, before clientId and date.
     */
    public void updateMyDataBeanCheckInCheckOut(String location, String clientId, String date);

    public void updateMyDataBeanFlag(String flag, String clientId, String date);

    public int updateMyDataBeanInActiveStatus(String clientId);

    public int updateMyDataBeanKycStatus(String clientId);

    /**
     * date comes before clientId, the reverse of updateMyDataBean(String, String).
     */
    public int updateMyDataBeanLastOrder(String date, String clientId);

    public int updateMyDataBeanLastSale(String date, String clientId);

    public void updateMyDataBeanNumberOfRetailersServiced(String count, String clientId, String date);

    /**
     * Takes clientId, date, status, while updateMyDataBeanAfterSLA inserts type between date and
     * status.
     */
    public void updateOTPVerifiedMyDataBean(String clientId, String date, String status);

    /**
     * Takes orderId, clientId, then a primitive isSynced. A null Boolean passed for the last
     * argument throws NullPointerException on unboxing.
     */
    public int updateOrderCancellation(String orderId, String clientId, boolean isSynced);

    public int updateOrderProductData(OrderProductEntity orderProductEntity);

    /**
     * Two Strings select this overload. A single OrderProductEntity selects
     * updateOrderProductData(OrderProductEntity). Both return int.
     */
    public int updateOrderProductData(String orderId, String status);

    public int updateOrderTrackEntity(String orderNumber);

    /**
     * Takes the same (paymentId, status) pair as updatePaymentDetailsSync(String, String), so only
     * the method name separates the two updates.
     */
    public void updatePaymentDetails(String paymentId, String status);

    public void updatePaymentDetailsSync(PaymentDetails paymentDetails);

    public void updatePaymentDetailsSync(String paymentId, String status);

    public int updateProductOrderData(String orderId);

    /**
     * Among the updateProductOrderData overloads, one String and this four-argument form return
     * int, while the entity and List forms return void.
     */
    public int updateProductOrderData(String orderId, String status, boolean isSynced, boolean isCancelled);

    public void updateProductOrderData(OrderDetailsEntity orderDetailsEntity);

    public void updateProductOrderData(List<OrderDetailsEntity> orderDetailsEntities);

    /**
     * Takes isSynced as a primitive boolean first, then status. updateProductOrderData puts status
     * before its booleans.
     */
    public int updateProductOrderDataFalse(boolean isSynced, String status);

    public int updateProductOrderDataSync(String orderId);

    /**
     * Needs an ArrayList and returns int. updateProductOrderDetailsData(OrderProductEntity)
     * returns void.
     */
    public int updateProductOrderDetailsData(ArrayList<OrderProductEntity> orderProductEntities);

    public void updateProductOrderDetailsData(OrderProductEntity orderProductEntity);

    /**
     * The overloads add date, then syncType, after (type, key, status). Arity alone decides which
     * extra fields are written.
     */
    public int updateSyncDataEntityDoneStatus(String type, String key, String status);

    public int updateSyncDataEntityDoneStatus(String type, String key, String status, String date);

    public int updateSyncDataEntityDoneStatus(String type, String key, String status, String date, String syncType);

    /**
     * Takes type then doneTime. updateSyncDataEntityProgress takes only the type.
     */
    public int updateSyncDataEntityDoneTime(String type, String doneTime);

    public int updateSyncDataEntityProgress(String type);
}
