/*
 * Answers the app's general DAO with hand-written SQLite: each override builds a query string and
 * hands it, with its bound values in placeholder order, to the inherited count, exec, one, list,
 * string, strings, insert and insertAll helpers. Shared fragments (ROUTE, DIVISION, CATEGORY,
 * STOCK_ROW, WORKFLOW_LEVEL, anyOrListed) keep the filters consistent, and most of them bind their
 * value twice so that an empty value matches everything. The product lists go through the inner
 * Products builder: a method chains route, division, category, focus or favourite conditions onto
 * it, then list, one or count renders one statement whose argument list must follow the order of
 * its placeholders.
 */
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

    // Each of the four values must equal its column exactly. None is a wildcard here, unlike in
    // WORKFLOW_LEVEL, and a null value matches no row because = with NULL is never true in SQLite.
    @Override
    public int countActivityWorkFlow(String id, String childId, String type, String status) {
        return count("SELECT COUNT(*) FROM `ActivityDynamicWorkFlow` WHERE parentId = ? AND dynamicId = ? AND pageName = ? AND FLAG = ?", id, childId, type, status);
    }

    // Rows that match the level but have both info1 and info2 null or empty are not counted. A
    // result of 0 therefore means the level has no rows restricted to a stage or category.
    @Override
    public int countActivityWorkFlowInfo1Info2(String id, String info1, String info2, String status) {
        // The caller passes the parent id, the page, the client type and sub type of a level: its
        // rows meant only for some client stages or contact categories (info1, info2).
        return count("SELECT COUNT(*) FROM `ActivityDynamicWorkFlow` WHERE " + WORKFLOW_LEVEL + " AND (IFNULL(info1, '') != '' OR IFNULL(info2, '') != '')",
                id, info1, info2, status);
    }

    @Override
    public int countAllMyDataBean(String type) {
        return count("SELECT COUNT(*) FROM `MyDataBean` WHERE Client_Type = ?", type);
    }

    // marks builds one placeholder per id. The (Object) cast keeps the array as a single argument,
    // as the id array is in deleteAuditInventory, instead of letting Java use it as the whole
    // varargs array.
    @Override
    public int countAllMyDataBeanByClient(String... clientIds) {
        return count("SELECT COUNT(*) FROM `MyDataBean` WHERE Client_Id IN (" + marks(clientIds.length) + ")", (Object) clientIds);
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

    @Override
    public int countCheckInFieldActivityDynamicFormEvent() {
        return count("SELECT COUNT(*) FROM `DynamicFormEvent` WHERE IsCheckin = '1'");
    }

    @Override
    public int countCheckInMyDataBean() {
        // "1" marks a client checked in, "2" one checked out again.
        return count("SELECT COUNT(*) FROM `MyDataBean` WHERE CheckIn = '1'");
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

    @Override
    public int countCountry() {
        return poCount("Country");
    }

    // A row with a null Keyword passes QUEUED but fails Keyword NOT IN (?, ?), since NOT IN on
    // NULL gives NULL. Such a row is left out here, although countDataStorageEntityData counts it.
    @Override
    public int countDataStorageEntity() {
        // What the upload pass still has to send (Settings' logout and sync wait for 0): the
        // queued rows, without the parked files that it skips.
        return count("SELECT COUNT(*) FROM `DataStorageEntity` WHERE " + QUEUED + " AND Keyword NOT IN (?, ?)",
                "pre_client_Creation_doc", "pre_client_creation_doc_receive");
    }

    @Override
    public int countDataStorageEntity(String key) {
        // The caller passes a keyword ("addEventDetails"); the app never fills Key.
        return count("SELECT COUNT(*) FROM `DataStorageEntity` WHERE Keyword = ?", key);
    }

    // Counts everything QUEUED lets through, the parked client-creation documents included, so it
    // can exceed countDataStorageEntity.
    @Override
    public int countDataStorageEntityData() {
        return count("SELECT COUNT(*) FROM `DataStorageEntity` WHERE " + QUEUED);
    }

    @Override
    public int countDataStorageErrorOccur() {
        return count("SELECT COUNT(*) FROM `DataStorageEntity` WHERE Keyword = 'Error_Occur'");
    }

    // Only the text '1' or '0' is compared, so a row whose IsDeleted is 'TRUE' counts as not
    // deleted here. CANCELLED, used by countProductOrderData(boolean, boolean), treats such a row
    // as cancelled.
    @Override
    public int countDeletedOrderDetailsData(boolean isSynced, boolean isDeleted) {
        return count("SELECT COUNT(*) FROM `OrderDetailsEntity` WHERE isSync = ? AND IsDeleted = ?", isSynced, isDeleted ? "1" : "0");
    }

    // Counts price rows, comparing both values exactly and case-sensitively.
    @Override
    public int countDestinationCustomPriceCount(String clientType, String destination) {
        return count("SELECT COUNT(*) FROM `CustomPriceEntity` WHERE ClientType = ? AND Destination = ?", clientType, destination);
    }

    // Counts variants, not price rows: a variant with three matching rows counts once, and rows
    // for variants absent from ProductVariantEntity are skipped. The result can therefore be lower
    // than countDestinationCustomPriceCount for the same values.
    @Override
    public int countDestinationCustomPriceCountByProductTable(String clientType, String destination) {
        return count("SELECT COUNT(*) FROM `ProductVariantEntity` p WHERE EXISTS (SELECT 1 FROM `CustomPriceEntity` c WHERE c.ProductVariantId = p.VariantId"
                + " AND c.ClientType = ? AND c.Destination = ?)", clientType, destination);
    }

    @Override
    public int countDivision() {
        return poCount("Division");
    }

    @Override
    public int countDynamicFormContent(String formId) {
        return count("SELECT COUNT(*) FROM `DynamicFormContent` WHERE pageName = ?", formId);
    }

    // A field whose clientType is null or empty shows for every client. For an unknown client id
    // the subquery is empty, which leaves only those fields.
    @Override
    public int countDynamicFormContentInventory(String formId, String activity) {
        // The caller passes the page and a client id: the page's fields for that client's type.
        return count("SELECT COUNT(*) FROM `DynamicFormContent` WHERE pageName = ? AND (IFNULL(clientType, '') = ''"
                + " OR clientType IN (SELECT ClientType FROM `ClientEntity` WHERE ClientId = ?))", formId, activity);
    }

    @Override
    public int countFavProductEntity(String clientId) {
        return count("SELECT COUNT(*) FROM `OrderFavourite` WHERE client_Id = ?", clientId);
    }

    // BILLED lists exact spellings, so 'TRUE' or 'yes' does not count as billed. A null billed
    // becomes '' through IFNULL and counts as unbilled.
    @Override
    public int countFavProductEntityBilled(String clientId) {
        return count("SELECT COUNT(*) FROM `OrderFavourite` WHERE client_Id = ? AND IFNULL(billed, '') IN " + BILLED, clientId);
    }

    // info5 fills both DIVISION placeholders and date fills both type placeholders, so date is a
    // favourite type here, compared without case. '' or null for either drops that filter.
    @Override
    public int countFavProductEntityInfo5(String clientId, String info5, String date) {
        return count("SELECT COUNT(*) FROM `OrderFavourite` f JOIN `ProductVariantEntity` p ON p.VariantId = f.variantId WHERE f.client_Id = ? AND "
                + DIVISION + " AND (IFNULL(?, '') = '' OR f.type = ? COLLATE NOCASE)", clientId, info5, info5, date, date);
    }

    // Unlike countFavProductEntityInfo5, the type is required here: f.type must equal date, so
    // null matches nothing. msl fills ROUTE and info5 fills DIVISION, and both are wildcards when
    // empty.
    @Override
    public int countFavProductEntityMsl(String clientId, String msl, String info5, String date) {
        // The caller passes the client, "sale" or "purchase", the division and the favourite type.
        return count("SELECT COUNT(*) FROM `OrderFavourite` f JOIN `ProductVariantEntity` p ON p.VariantId = f.variantId WHERE f.client_Id = ? AND "
                + ROUTE + " AND " + DIVISION + " AND f.type = ? COLLATE NOCASE", clientId, msl, msl, info5, info5, date);
    }

    @Override
    public int countFocusProductEntity() {
        return count("SELECT COUNT(*) FROM `FocusProductEntity`");
    }

    // The chain builds the whole Products query with only a source and counts the rows that have a
    // focus row. The focus join accepts rows of the source, global rows (ClientId null, '' or '0')
    // or rows of the absent destination, so products focused for everyone count too. Inactive
    // variants are left out by the builder's base condition.
    @Override
    public int countFocusProductEntity(String beatMasterId, String productVariantId) {
        // The caller passes the source client and "sale" or "purchase": its focus products.
        return new Products(beatMasterId, null, null, null, false, false).route(productVariantId).focus().count();
    }

    // Returns one FocusId per matching row, in insertion order; duplicates are kept.
    @Override
    public List<String> countFocusProductEntity(String beatMasterId, String productVariantId, String groupBy) {
        return strings("SELECT FocusId FROM `FocusProductEntity` WHERE BeatMasterId = ? AND ProductVariantId = ? ORDER BY uid", beatMasterId, productVariantId);
    }

    @Override
    public int countFocusProductEntityBilled(String dynamicBillId, String chart, String orderPlaced, String specialOffer) {
        return count("SELECT COUNT(*) FROM `FocusProductEntity` WHERE DynamicBillId = ? AND Chart = ? AND OrderPlaced = ? AND SpecialOffer = ?",
                dynamicBillId, chart, orderPlaced, specialOffer);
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

    @Override
    public int countHeadQuartersState() {
        return poCount("State");
    }

    @Override
    public int countHeadQuartersStateCity() {
        return poCount("City");
    }

    @Override
    public int countHeadQuartersStateTerritory() {
        return poCount("Territory");
    }

    @Override
    public int countHeadQuartersStateTown() {
        return poCount("Town");
    }

    @Override
    public int countLocationStatus() {
        return count("SELECT COUNT(*) FROM `LocationStatusEntity`");
    }

    @Override
    public int countLocationStatusOnOff() {
        // Rows of the working hours going on or off carry "_On" or "_Off" after the online mode.
        return count("SELECT COUNT(*) FROM `LocationStatusEntity` WHERE LOWER(IFNULL(offlineMode, '')) LIKE '%\\_on' ESCAPE '\\'"
                + " OR LOWER(IFNULL(offlineMode, '')) LIKE '%\\_off' ESCAPE '\\'");
    }

    @Override
    public int countMBQ() {
        return count("SELECT COUNT(*) FROM `MBQ`");
    }

    // Counts distinct non-empty names. The comparison is case-sensitive, so 'ABC' and 'abc' count
    // as two manufacturers.
    @Override
    public int countManufacturer() {
        return count("SELECT COUNT(DISTINCT manufacturer) FROM `ProductVariantEntity` WHERE IFNULL(manufacturer, '') != ''");
    }

    // IFNULL maps a null Client_Id to '0', so rows with null, '' or '0' all count.
    @Override
    public int countNonSynClient() {
        return count("SELECT COUNT(*) FROM `MyDataBean` WHERE IFNULL(Client_Id, '0') IN ('', '0')");
    }

    // Any CheckIn other than null, '' or '0' counts, so clients checked out again ('2') are
    // included with those checked in.
    @Override
    public int countNonSynClientCheckInMyDataBean() {
        return count("SELECT COUNT(*) FROM `MyDataBean` WHERE IFNULL(CheckIn, '') NOT IN ('', '0') AND IFNULL(Client_Id, '0') IN ('', '0')");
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

    // CANCELLED evaluates to 1 or 0, and the bound boolean must match that value.
    @Override
    public int countProductOrderData(boolean isSynced, boolean isCancelled) {
        return count("SELECT COUNT(*) FROM `OrderDetailsEntity` WHERE isSync = ? AND " + CANCELLED + " = ?", isSynced, isCancelled);
    }

    // date is a prefix of Order_Date: the leading part of a stored date matches every order that
    // starts with it, '' matches all and null matches none. LIKE treats % and _ in date as
    // wildcards and ignores ASCII case; the OrderType test also ignores case.
    @Override
    public int countProductOrderDataSale(String date) {
        return count("SELECT COUNT(*) FROM `OrderDetailsEntity` WHERE Order_Date LIKE ? || '%' AND OrderType = 'sale' COLLATE NOCASE", date);
    }

    // Same prefix match as countProductOrderDataSale, without the order type.
    @Override
    public int countProductOrderDataToday(String date) {
        return count("SELECT COUNT(*) FROM `OrderDetailsEntity` WHERE Order_Date LIKE ? || '%'", date);
    }

    @Override
    public int countProductOrderDetailsData() {
        return count("SELECT COUNT(*) FROM `OrderProductEntity`");
    }

    @Override
    public int countScheme() {
        return count("SELECT COUNT(*) FROM `Scheme`");
    }

    // Each column passes when it is empty or '0', meaning the scheme is for everyone, or when its
    // comma list holds the value, ignoring case. All three columns must pass; anyOrListed has a
    // traced example.
    @Override
    public int countScheme(String clientId, String extension1, String info5) {
        // The caller passes the client's id, type and contact type: the schemes given to it.
        return count("SELECT COUNT(*) FROM `Scheme` WHERE " + anyOrListed("SchClientId") + " AND " + anyOrListed("SchClientType") + " AND "
                + anyOrListed("SchSubClientType"), clientId, extension1, info5);
    }

    @Override
    public int countSyncData() {
        return count("SELECT COUNT(*) FROM `SyncDataEntity`");
    }

    // A null SyncStatus becomes '' and counts as not synced, as does any value other than '1'.
    @Override
    public int countSyncStatusData() {
        return count("SELECT COUNT(*) FROM `SyncDataEntity` WHERE IFNULL(SyncStatus, '') != '1'");
    }

    @Override
    public int customPriceEntity() {
        return count("SELECT COUNT(*) FROM `CustomPriceEntity`");
    }

    @Override
    public void deleteActivityWorkFlow() {
        exec("DELETE FROM `ActivityDynamicWorkFlow`");
    }

    @Override
    public void deleteAddressIdUniqueIdClientEntity(String clientId, String addressId) {
        exec("DELETE FROM `UniqueIdClientEntity` WHERE ClientId = ? AND AddressId = ?", clientId, addressId);
    }

    @Override
    public void deleteAdminSetting() {
        exec("DELETE FROM `AdminSetting`");
    }

    @Override
    public void deleteAllAddressBean() {
        exec("DELETE FROM `AddressBean`");
    }

    // The one id is compared with both Client_Id and CustomAddressId.
    @Override
    public void deleteAllAddressBean(String clientId) {
        exec("DELETE FROM `AddressBean` WHERE Client_Id = ? OR CustomAddressId = ?", clientId, clientId);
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

    // date is a prefix of createdDate, so passing the day's leading text removes all of that
    // client's rows for that day.
    @Override
    public void deleteAuditInventory(String clientId, String date) {
        exec("DELETE FROM `AuditInventory` WHERE clientid = ? AND createdDate LIKE ? || '%'", clientId, date);
    }

    // The varargs arrive as the client id followed by the whole id array as one element; marks
    // makes as many placeholders as there are ids.
    @Override
    public void deleteAuditInventory(String clientId, String... productVariantIds) {
        exec("DELETE FROM `AuditInventory` WHERE clientid = ? AND variantId IN (" + marks(productVariantIds.length) + ")", clientId, productVariantIds);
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

    // Only check-in rows are removed; the client's other UniqueIdClientEntity rows stay.
    @Override
    public void deleteCheckInClient(String clientId, String date) {
        // The callers pass the client's id and custom id (or an event id twice): the ids kept for
        // its check-in.
        exec("DELETE FROM `UniqueIdClientEntity` WHERE ClientId IN (?, ?) AND LastActivity IN ('checkIn', 'fieldCheckIn')", clientId, date);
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
        // The callers pass the client id the rows were queued under.
        exec("DELETE FROM `DataStorageEntity` WHERE ClintId = ?", key);
    }

    @Override
    public void deleteDataStorageEntity(String key, String flag) {
        // The callers pass the client (or event) id and the keyword, as to getDataStorageEntity.
        exec("DELETE FROM `DataStorageEntity` WHERE ClintId = ? AND Keyword = ?", key, flag);
    }

    @Override
    public void deleteDataStorageEntityByKeyword(String keyword) {
        exec("DELETE FROM `DataStorageEntity` WHERE Keyword = ?", keyword);
    }

    @Override
    public void deleteDataStorageErrorOccur() {
        exec("DELETE FROM `DataStorageEntity` WHERE Keyword = 'Error_Occur'");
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

    @Override
    public void deleteMBQ(String date, String... productVariantIds) {
        exec("DELETE FROM `MBQ` WHERE Date = ? AND ProductVariantId IN (" + marks(productVariantIds.length) + ")", date, productVariantIds);
    }

    @Override
    public void deleteMyAddressBean() {
        exec("DELETE FROM `AddressBean`");
    }

    @Override
    public void deleteMyDataBean() {
        exec("DELETE FROM `MyDataBean`");
    }

    // The id is tried against both Client_Id and CustomClientId, so the caller may hold either
    // one.
    @Override
    public void deleteMyDataBeanData(String clientId) {
        exec("DELETE FROM `MyDataBean` WHERE Client_Id = ? OR CustomClientId = ?", clientId, clientId);
    }

    // Clients with any CheckIn other than null, '' or '0' survive, including those checked out
    // again.
    @Override
    public void deleteMyDataBeanWithOutCheckIn() {
        exec("DELETE FROM `MyDataBean` WHERE IFNULL(CheckIn, '') IN ('', '0')");
    }

    @Override
    public void deleteOrderDetailsData(String orderId, String clientId) {
        exec("DELETE FROM `OrderDetailsEntity` WHERE Order_Id = ? AND Client_Id = ?", orderId, clientId);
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

    @Override
    public void deleteProductOrderData(String orderId, String clientId) {
        exec("DELETE FROM `OrderDetailsEntity` WHERE Order_Id = ? AND Client_Id = ?", orderId, clientId);
    }

    @Override
    public void deleteProductOrderData(String orderId, boolean isSynced) {
        exec("DELETE FROM `OrderDetailsEntity` WHERE Order_Id = ? AND isSync = ?", orderId, isSynced);
    }

    @Override
    public void deleteProductOrderDetailsData() {
        exec("DELETE FROM `OrderProductEntity`");
    }

    @Override
    public void deleteProductOrderDetailsData(String orderId) {
        exec("DELETE FROM `OrderProductEntity` WHERE Order_Id = ?", orderId);
    }

    // The client is checked through the order's header row in OrderDetailsEntity. If that header
    // is deleted first, these lines no longer match and stay behind, so remove the lines before
    // the header.
    @Override
    public void deleteProductOrderDetailsData(String orderId, String clientId) {
        exec("DELETE FROM `OrderProductEntity` WHERE Order_Id = ? AND Order_Id IN (SELECT Order_Id FROM `OrderDetailsEntity` WHERE Client_Id = ?)", orderId, clientId);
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
        // The callers pass the activity the row was stored for (LastActivity) second.
        exec("DELETE FROM `UniqueIdClientEntity` WHERE ClientId = ? AND LastActivity = ?", clientId, addressId);
    }

    @Override
    public long[] displayImage(List<DisplayImageEntity> displayImageEntities) {
        return insertAll(displayImageEntities);
    }

    @Override
    public GeneralDataEntity getActionForInventory(String groupName, String type) {
        return one(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? AND Type = ? LIMIT 1", groupName, type);
    }

    @Override
    public String getActiveNode(String eventName) {
        return string("SELECT ActiveNode FROM `ClientLastActivityEntity` WHERE Comm_Event = ? ORDER BY rowid DESC LIMIT 1", eventName);
    }

    @Override
    public List<ActivityDynamicWorkFlow> getActivityWorkFlow() {
        return list(ActivityDynamicWorkFlow.class, "SELECT * FROM `ActivityDynamicWorkFlow`");
    }

    // Rows sort by position as a number, so '10' follows '9'. A non-numeric position casts to 0
    // and comes first, and rows with equal positions fall back to dynamicId.
    @Override
    public List<ActivityDynamicWorkFlow> getActivityWorkFlow(String dynamicId, String type, String status, String clientId) {
        // The callers pass the parent id, the page, the client type and sub type.
        return list(ActivityDynamicWorkFlow.class, "SELECT * FROM `ActivityDynamicWorkFlow` WHERE " + WORKFLOW_LEVEL + " ORDER BY " + WORKFLOW_ORDER,
                dynamicId, type, status, clientId);
    }

    @Override
    public List<ActivityDynamicWorkFlow> getActivityWorkFlow(String dynamicId, String type, String status, String clientId, String info1) {
        // As the four-argument form, then the client stage.
        return list(ActivityDynamicWorkFlow.class, "SELECT * FROM `ActivityDynamicWorkFlow` WHERE " + WORKFLOW_LEVEL + " AND " + anyOrListed("info1")
                + " ORDER BY " + WORKFLOW_ORDER, dynamicId, type, status, clientId, info1);
    }

    @Override
    public List<ActivityDynamicWorkFlow> getActivityWorkFlow(String dynamicId, String type, String status, String clientId, String info1, String info2) {
        // As the four-argument form, then the client stage and contact category.
        return list(ActivityDynamicWorkFlow.class, "SELECT * FROM `ActivityDynamicWorkFlow` WHERE " + WORKFLOW_LEVEL + " AND " + anyOrListed("info1")
                + " AND " + anyOrListed("info2") + " ORDER BY " + WORKFLOW_ORDER, dynamicId, type, status, clientId, info1, info2);
    }

    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowByDynamicId(String dynamicId) {
        return one(ActivityDynamicWorkFlow.class, "SELECT * FROM `ActivityDynamicWorkFlow` WHERE dynamicId = ? LIMIT 1", dynamicId);
    }

    // Matches clientId against customId and categoryCode against parentId, and returns the first
    // row found.
    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowByDynamicId(String clientId, String categoryCode) {
        return one(ActivityDynamicWorkFlow.class, "SELECT * FROM `ActivityDynamicWorkFlow` WHERE customId = ? AND parentId = ? LIMIT 1", clientId, categoryCode);
    }

    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowByDynamicId(String dynamicId, String type, String status, String id) {
        // The caller passes the field id, the page, the client type and sub type.
        return one(ActivityDynamicWorkFlow.class, "SELECT * FROM `ActivityDynamicWorkFlow` WHERE dynamicId = ? AND pageName = ? AND "
                + anyOrListed("ClientType") + " AND " + anyOrListed("subClientType") + " LIMIT 1", dynamicId, type, status, id);
    }

    // clientId is looked for in info1's comma list; a row whose info1 is empty or '0' matches any
    // value.
    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowProductCategoryWithStatus(String id, String childId, String status, String type, String clientId) {
        return one(ActivityDynamicWorkFlow.class, "SELECT * FROM `ActivityDynamicWorkFlow` WHERE parentId = ? AND dynamicId = ? AND FLAG = ? AND pageName = ?"
                + " AND " + anyOrListed("info1") + " LIMIT 1", id, childId, status, type, clientId);
    }

    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowProductCategoryWithStatusParent(String id, String status, String childName) {
        return one(ActivityDynamicWorkFlow.class, "SELECT * FROM `ActivityDynamicWorkFlow` WHERE parentId = ? AND FLAG = ? AND displayName = ? LIMIT 1",
                id, status, childName);
    }

    // The second value is compared with CustomClientId, not with an address id. With LIMIT 1 and
    // no ORDER BY, whichever matching row SQLite reaches first is returned.
    @Override
    public AddressBean getAddressBean(String clientId, String addressId) {
        return one(AddressBean.class, "SELECT * FROM `AddressBean` WHERE Client_Id = ? OR CustomClientId = ? LIMIT 1", clientId, addressId);
    }

    // The one value is tried against both AddressId and CustomAddressId.
    @Override
    public AddressBean getAddressBeanByAddress(String address) {
        return one(AddressBean.class, "SELECT * FROM `AddressBean` WHERE AddressId = ? OR CustomAddressId = ? LIMIT 1", address, address);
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

    // The row's presence is the flag: LocationChangeListener only tests this result against null,
    // so any row with this Type switches the feature, whatever its other columns hold.
    @Override
    public AdminSetting getAdminSettingFlag(String key) {
        return one(AdminSetting.class, "SELECT * FROM `AdminSetting` WHERE Type = ? LIMIT 1", key);
    }

    // Matches the key against Type and the second value against SubGroup;
    // getAdminSettingFlagClintTypeWise matches Client_Type instead.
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
        // Callers pass (clientId, customClientId) or (clientId, clientId); a local-only client's
        // rows carry its custom id, so the second value is matched against CustomClientId.
        return list(AddressBean.class, "SELECT * FROM `AddressBean` WHERE Client_Id = ? OR CustomClientId = ?", clientId, addressId);
    }

    @Override
    public List<AuditInventory> getAllAuditInventory(String clientId) {
        return list(AuditInventory.class, "SELECT * FROM `AuditInventory` WHERE clientid = ?", clientId);
    }

    // GroupName is matched without case, and names are de-duplicated and sorted in the default
    // case-sensitive order, as in the state, town and PIN lists.
    @Override
    public List<String> getAllCity() {
        return strings("SELECT DISTINCT Name FROM `GeneralDataPoListEntity` WHERE GroupName = 'City' COLLATE NOCASE ORDER BY Name");
    }

    // The recursive CTE seeds downline with version, then adds every client whose Parent_Id is
    // already in it. UNION drops repeats, so a parent cycle ends instead of looping. Example: A is
    // the parent of B and B the parent of C; version A gives {A, B, C}, and Client_Id != ? removes
    // A itself.
    @Override
    public List<MyDataBean> getAllDownlineMyDataBean(String groupName, String date, String clientId, String version) {
        // The caller passes the selected partner, the client type, the search text and a parent
        // client: every client below that parent, at any depth.
        List<Object> args = new ArrayList<>();
        // args follows the placeholders: the seed, then the exclusion, then myData's eleven
        // values.
        args.add(version);
        args.add(version);
        return list(MyDataBean.class, "WITH RECURSIVE downline(id) AS (SELECT ? UNION SELECT m.Client_Id FROM `MyDataBean` m JOIN downline d ON m.Parent_Id = d.id)"
                + " SELECT * FROM `MyDataBean` WHERE Client_Id IN (SELECT id FROM downline) AND Client_Id != ? AND "
                + myData(args, null, null, date, clientId, null) + " ORDER BY " + MY_DATA_ORDER, args.toArray());
    }

    @Override
    public List<MyDataBean> getAllMyDataBean(String groupName, String date, String clientId, String version) {
        // The callers pass the selected partner, the client type, the search text and a parent
        // client (each "" for any).
        List<Object> args = new ArrayList<>();
        // myData appends its values to args while it builds the WHERE. Java evaluates method
        // arguments left to right, so the SQL string is finished before args.toArray() runs, and
        // this order relies on that.
        return list(MyDataBean.class, "SELECT * FROM `MyDataBean` WHERE " + myData(args, groupName, version, date, clientId, null)
                + " ORDER BY " + MY_DATA_ORDER, args.toArray());
    }

    @Override
    public List<MyDataBean> getAllMyDataBeanByClient(String groupName, String date, String clientId, String version, String... clientIds) {
        // As getAllMyDataBean, then the beats chosen as a filter.
        List<Object> args = new ArrayList<>();
        return list(MyDataBean.class, "SELECT * FROM `MyDataBean` WHERE " + myData(args, groupName, version, date, clientId, clientIds)
                + " ORDER BY " + MY_DATA_ORDER, args.toArray());
    }

    // DISPOSITION adds the latest activity's status and follow-up status as columns without
    // placeholders, so the arguments match those of getAllMyDataBeanByClient.
    @Override
    public List<MyDataBean> getAllMyDataBeanByClientWithStatus(String groupName, String date, String clientId, String version, String... clientIds) {
        List<Object> args = new ArrayList<>();
        return list(MyDataBean.class, "SELECT *, " + DISPOSITION + " FROM `MyDataBean` WHERE " + myData(args, groupName, version, date, clientId, clientIds)
                + " ORDER BY " + MY_DATA_ORDER, args.toArray());
    }

    @Override
    public List<MyDataBean> getAllMyDataBeanWithStatus(String groupName, String date, String clientId, String version) {
        List<Object> args = new ArrayList<>();
        return list(MyDataBean.class, "SELECT *, " + DISPOSITION + " FROM `MyDataBean` WHERE " + myData(args, groupName, version, date, clientId, null)
                + " ORDER BY " + MY_DATA_ORDER, args.toArray());
    }

    @Override
    public List<String> getAllPINCode() {
        return strings("SELECT DISTINCT Name FROM `GeneralDataPoListEntity` WHERE GroupName = 'PinCode' COLLATE NOCASE ORDER BY Name");
    }

    @Override
    public List<String> getAllState() {
        return strings("SELECT DISTINCT Name FROM `GeneralDataPoListEntity` WHERE GroupName = 'State' COLLATE NOCASE ORDER BY Name");
    }

    @Override
    public List<SyncDataEntity> getAllSyncData(String status) {
        return list(SyncDataEntity.class, "SELECT * FROM `SyncDataEntity` WHERE SyncStatus = ?", status);
    }

    @Override
    public List<String> getAllTown() {
        return strings("SELECT DISTINCT Name FROM `GeneralDataPoListEntity` WHERE GroupName = 'Town' COLLATE NOCASE ORDER BY Name");
    }

    @Override
    public AuditInventory getAuditInventory(String clientId) {
        return one(AuditInventory.class, "SELECT * FROM `AuditInventory` WHERE clientid = ? LIMIT 1", clientId);
    }

    // date and batchId are optional: empty or null drops that filter, and date matches as a prefix
    // of createdDate. The row with the highest auditInventoryID, the latest one, is returned.
    @Override
    public AuditInventory getAuditInventory(String productVariantId, String clientId, String date, String batchId) {
        return one(AuditInventory.class, "SELECT * FROM `AuditInventory` WHERE variantId = ? AND clientid = ? AND (IFNULL(?, '') = '' OR createdDate LIKE ? || '%')"
                + " AND (IFNULL(?, '') = '' OR batchNo = ?) ORDER BY auditInventoryID DESC LIMIT 1", productVariantId, clientId, date, date, batchId, batchId);
    }

    @Override
    public List<AuditInventory> getAuditInventory() {
        return list(AuditInventory.class, "SELECT * FROM `AuditInventory`");
    }

    @Override
    public List<AuditInventory> getAuditInventory(boolean isSynced) {
        return list(AuditInventory.class, "SELECT * FROM `AuditInventory` WHERE isSync = ?", isSynced);
    }

    // productVariantId is bound as the client, date twice as the category, and clientId as the
    // inventory type, compared without case.
    @Override
    public ProductVariantInventoryEntity getAuditInventoryDone(String productVariantId, String clientId, String date, String batchId) {
        // The caller passes the client, the inventory type and category, then a month: the totals
        // of the client's latest rows of that type.
        return stockTotals(productVariantId, date, " AND inventoryType = ? COLLATE NOCASE", clientId);
    }

    // productVariantId is the client and clientId the category; there is no extra condition, so
    // every latest row counts.
    @Override
    public ProductVariantInventoryEntity getAuditInventoryDoneAuto(String productVariantId, String clientId) {
        // The caller passes the client and the category: the totals of the client's latest rows.
        return stockTotals(productVariantId, clientId, "");
    }

    // Stock is joined batch by batch from AuditInventory. Because this is a LEFT JOIN, a variant
    // with no stock row would still give one row with a null t; the rowid test drops it, leaving
    // one row per batch the client holds.
    @Override
    public List<ProductVariantInventoryEntity> getAuditInventoryDoneList(String productVariantId, String clientId) {
        return new Products(clientId, null, null, null, false, false).stock("AuditInventory", true, "").where("p.VariantId = ?", productVariantId)
                .where("t.rowid IS NOT NULL").list();
    }

    // Without batch-wise stock, the join takes the client's single latest row for the variant,
    // narrowed to batchId when one is given. one() returns the first row or null.
    @Override
    public ProductVariantInventoryEntity getAuditInventoryEntity(String productVariantId, String clientId, String batchId) {
        return new Products(clientId, null, null, null, false, false).stock("AuditInventory", false, " AND (IFNULL(?, '') = '' OR b.batchNo = ?)", batchId, batchId)
                .where("p.VariantId = ?", productVariantId).one();
    }

    // STOCK_ROW binds the client, the variant, the product twice and the category twice, in that
    // order. CAST to INTEGER truncates, so an inhand of '12.7' reads 12 and a non-numeric text
    // reads 0.
    @Override
    public int getAuditInventoryInHand(String productVariantId, String clientId, String date, String batchId) {
        // The callers pass the client, the product, the variant and the inventory category.
        return count("SELECT CAST(IFNULL(inhand, '0') AS INTEGER) FROM `AuditInventory` WHERE " + STOCK_ROW + " ORDER BY auditInventoryID DESC LIMIT 1",
                productVariantId, date, clientId, clientId, batchId, batchId);
    }

    @Override
    public AuditInventory getAuditInventoryInHandAuditInventory(String productVariantId, String clientId, String date, String batchId) {
        // The caller passes the client, the product, the variant and the inventory category.
        return one(AuditInventory.class, "SELECT * FROM `AuditInventory` WHERE " + STOCK_ROW + " ORDER BY auditInventoryID DESC LIMIT 1",
                productVariantId, date, clientId, clientId, batchId, batchId);
    }

    // inStock is passed as the batch-wise flag, giving one row per batch; keyword fills CATEGORY
    // on the stock rows and status sets the division. An offset above 0 skips that many rows, and
    // 0 returns them all.
    @Override
    public List<ProductVariantInventoryEntity> getAuditInventoryList(String clientId, String date, String keyword, boolean inStock, int offset, String type, String status) {
        // The caller passes the client, today, the category, whether batches are kept apart, the
        // first row, the godown and the division: the products with the client's stock.
        return new Products(clientId, null, null, null, false, false).stock("AuditInventory", inStock, CATEGORY, keyword, keyword)
                .division(status).offset(offset).list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditInventoryListBatchVariant(String productVariantId, String clientId, String date, String batchId) {
        return new Products(clientId, null, null, null, false, false).stock("AuditInventory", true, " AND (IFNULL(?, '') = '' OR b.batchNo = ?)", batchId, batchId)
                .where("p.VariantId = ?", productVariantId).list();
    }

    @Override
    public int getAuditInventoryListCount(String clientId, String date) {
        return count("SELECT COUNT(*) FROM `AuditInventory` WHERE clientid = ? AND createdDate LIKE ? || '%'", clientId, date);
    }

    @Override
    public ProductVariantInventoryEntity getAuditInventoryOpeningDone(String productVariantId, String clientId, String date) {
        // The caller passes the client, the inventory type and the category.
        return stockTotals(productVariantId, date, " AND inventoryType = ? COLLATE NOCASE", clientId);
    }

    // inventoryType is lowercased and its spaces removed before comparing, so 'Stock Out' and
    // 'stockout' both count.
    @Override
    public ProductVariantInventoryEntity getAuditInventoryStockOut(String productVariantId, String clientId) {
        // The caller passes the client and the category: the totals of its stock-out rows.
        return stockTotals(productVariantId, clientId, " AND REPLACE(LOWER(IFNULL(inventoryType, '')), ' ', '') = 'stockout'");
    }

    // Reads AuditInventory rows into AuditInventoryTemp. IFNULL in the GROUP BY puts null and
    // empty batch numbers into one group, and MAX(auditInventoryID) keeps the latest row of each
    // variant and batch, filtered by the bound category.
    @Override
    public List<AuditInventoryTemp> getAuditInventoryTemp(String productVariantId, String clientId, String date) {
        // The callers pass the source client, the target client and the lowercased category: the
        // source's latest row of each variant and batch, which the product lists read as stock.
        return list(AuditInventoryTemp.class, "SELECT * FROM `AuditInventory` WHERE auditInventoryID IN (SELECT MAX(auditInventoryID) FROM `AuditInventory` b"
                + " WHERE b.clientid = ?" + CATEGORY + " GROUP BY b.variantId, IFNULL(b.batchNo, ''))", productVariantId, date, date);
    }

    // With no source, the stock join compares clientid with NULL, which never matches, so the
    // stock columns are null and inhand reads '0'.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductData(String clientId, String date) {
        // The caller passes the division and the order mode.
        return new Products(null, null, null, null, false, false).route(date).division(clientId).list();
    }

    // If several variants share the scanned code, only the first in product-name order is
    // returned.
    @Override
    public ProductVariantInventoryEntity getAuditProductDataByVariantExtension1(String productVariantId, String clientId, String date) {
        // The caller passes the division, "sale" or "order" and the scanned code.
        return new Products(null, null, null, null, false, false).route(clientId).division(productVariantId).where("p.variantExtension1 = ?", date).one();
    }

    // pair fills its slots by position: clientId is the source, keyword its type, brand the
    // destination and manufacturer its type. The booleans isSearch and inStock turn on the scheme
    // columns and the all-scheme listing. combo needs productRoute to list clientType itself.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantComboData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        // As the shorter getAuditProductVariantData, with "combo" in place of sale or purchase.
        return pair(clientId, keyword, brand, manufacturer, isSearch, inStock).combo(clientType).division(info9).list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantComboDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return getAuditProductVariantComboData(clientId, date, clientType, keyword, isSearch, category, brand, subCategory, manufacturer, info1, info2, info3, info4,
                info5, info6, info7, info8, info9, inStock, sortBy, limit, isFocus, isFavourite);
    }

    // Schemes are on, and stock comes from the latest AuditInventory row of the variant, narrowed
    // to a batch and a godown when given. mrp is compared as text with primaryMrpValue, so '100'
    // does not match '100.0'; '' or null skips that filter.
    @Override
    public ProductVariantInventoryEntity getAuditProductVariantData(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp) {
        return new Products(clientId, clientType, null, null, true, false).stock("AuditInventory", false, " AND (IFNULL(?, '') = '' OR b.batchNo = ?)"
                + " AND (IFNULL(?, '') = '' OR b.defaultGodown = ?)", batchId, batchId, plantId, plantId).where("p.VariantId = ?", productVariantId)
                .where("(IFNULL(?, '') = '' OR p.primaryMrpValue = ?)", mrp, mrp).one();
    }

    // Two DIVISION filters are added, for info9 and for batchId. Both must pass, so two different
    // non-empty divisions give an empty list.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        // The callers pass the source id, its inventory category, "sale" or "purchase", the source
        // type, the apply-scheme flag, the source location, the target id, the source contact type,
        // the target type and contact type, the places of both, the division, the order mode, one
        // more division (or ""), the multiple-scheme flag, both contact categories and two flags.
        return pair(clientId, keyword, brand, manufacturer, isSearch, inStock).route(clientType).division(info9).division(batchId).list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        // The callers pass the source id, its inventory category, "sale" or "purchase", the source
        // type, the apply-scheme flag, the source location, the target id, the source contact type,
        // the target type and contact type, the places of both, the division, the multiple-scheme
        // flag, both contact categories and two flags.
        return pair(clientId, keyword, brand, manufacturer, isSearch, inStock).route(clientType).division(info9).list();
    }

    // variants(batchId) keeps the ids in a comma list; an empty or null list keeps none, unlike
    // the other filters.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataByTarget(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        // The callers pass the source id, its inventory category, "sale" or "purchase", the source
        // type, the apply-scheme flag, the source location, the target id, the source contact type,
        // the target type and contact type, the places of both, the division, the order mode, the
        // variant ids to show (comma-separated), the multiple-scheme flag, both contact categories
        // and two flags.
        return pair(clientId, keyword, brand, manufacturer, isSearch, inStock).route(clientType).division(info9).variants(batchId).list();
    }

    @Override
    public int getAuditProductVariantDataCategoryFocusCountWise(String clientId, String date, String clientType, String productCategory, String productSubCategory, String categoryId, String type, String info5) {
        // The caller passes the category's name and id, the source id and type, "sale" or
        // "purchase", the division, the order mode and the client's division.
        return new Products(clientType, productCategory, null, null, false, false).route(productSubCategory).division(categoryId).division(info5)
                .category(clientId).focus().count();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWise(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        // The callers pass the category's name and id, the source id, its inventory category,
        // "sale" or "purchase", the source type, its location, the apply-scheme flag, the target
        // id, the source contact type, the target type and contact type, the places of both, the
        // division, the order mode, the multiple-scheme flag, both contact categories and two
        // flags: the category's products.
        return pair(clientType, productSubCategory, category, subCategory, isSearch, inStock).route(productCategory).division(info8).category(clientId).list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseInStock(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        // The callers pass the category's name and id, the source id, its inventory category,
        // "sale" or "purchase", the source type, its location, the apply-scheme flag, the target
        // id, the source contact type, the target type and contact type, the places of both, the
        // division, the order mode, the multiple-scheme flag, both contact categories and two
        // flags: the category's products in stock.
        return pair(clientType, productSubCategory, category, subCategory, isSearch, inStock).route(productCategory).division(info8).category(clientId).inStock()
                .list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseUpgrade(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return getAuditProductVariantDataCategoryWise(clientId, date, clientType, keyword, productCategory, productSubCategory, categoryId, isSearch, category, brand,
                subCategory, manufacturer, info1, info2, info3, info4, info5, info6, info7, info8, info9, inStock, sortBy, limit, isFocus, isFavourite);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseUpgradeInStock(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return getAuditProductVariantDataCategoryWiseInStock(clientId, date, clientType, keyword, productCategory, productSubCategory, categoryId, isSearch, category,
                brand, subCategory, manufacturer, info1, info2, info3, info4, info5, info6, info7, info8, info9, inStock, sortBy, limit, isFocus, isFavourite);
    }

    @Override
    public int getAuditProductVariantDataCount(String productVariantId, String clientId, String date, String batchId) {
        // The caller passes the category's name and id, the division and what the variants are for.
        return new Products(null, null, null, null, false, false).route(batchId).division(date).category(productVariantId).count();
    }

    // Returns the same row as the eight-argument form; the VAT and date arguments do not enter the
    // query.
    @Override
    public ProductVariantInventoryEntity getAuditProductVariantDataFROM(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp, String vatApplicable, String fromDate, String toDate) {
        return getAuditProductVariantData(productVariantId, batchId, clientId, date, clientType, plantId, stockFlag, mrp);
    }

    // inStock() drops variants whose latest stock inhand is not above zero, including those
    // without any stock row.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataInStock(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        // The callers pass the source id, its inventory category, "sale" or "purchase", the source
        // type, the apply-scheme flag, the source location, the target id, the source contact type,
        // the target type and contact type, the places of both, the division, the order mode, the
        // multiple-scheme flag, both contact categories and two flags: the products in stock.
        return pair(clientId, keyword, brand, manufacturer, isSearch, inStock).route(clientType).division(info9).inStock().list();
    }

    // AND binds tighter than OR, so the client test reads ClientId = ? OR (ClientId null, '' or
    // '0' AND ClientType = ?): the client's own row, or a row for its whole type. ORDER BY sorts
    // own rows first, since the IN test gives 0 for them and 1 for type-wide rows, then sorts by
    // uid. The anyOrListed columns are bound in order, then date twice, once per end of the range;
    // an empty FromDate or ToDate leaves that end open.
    @Override
    public CustomPriceEntity getAuditProductVariantDataMargin(String productVariantId, String batchId, String clientId, String date, String clientType, String categoryId, String brandId, String plantId, String stockFlag, String mrp) {
        return one(CustomPriceEntity.class, "SELECT * FROM `CustomPriceEntity` WHERE ProductVariantId = ? AND (ClientId = ? OR IFNULL(ClientId, '') IN ('', '0')"
                + " AND ClientType = ? COLLATE NOCASE) AND " + anyOrListed("BatchId") + " AND " + anyOrListed("CategoryId") + " AND " + anyOrListed("BrandId")
                + " AND " + anyOrListed("PlantId") + " AND " + anyOrListed("StockFlag") + " AND " + anyOrListed("MRP") + " AND (IFNULL(FromDate, '') = ''"
                + " OR " + YMD_FROM + " <= " + YMD_ARG + ") AND (IFNULL(ToDate, '') = '' OR " + YMD_ARG + " <= " + YMD_TO + ")"
                + " ORDER BY IFNULL(ClientId, '') IN ('', '0'), uid LIMIT 1", productVariantId, clientId, clientType, batchId, categoryId, brandId, plantId,
                stockFlag, mrp, date, date);
    }

    @Override
    public CustomPriceEntity getAuditProductVariantDataMarginUpgrade(String productVariantId, String batchId, String clientId, String date, String clientType, String categoryId, String brandId, String plantId, String stockFlag, String mrp) {
        return getAuditProductVariantDataMargin(productVariantId, batchId, clientId, date, clientType, categoryId, brandId, plantId, stockFlag, mrp);
    }

    // multipleScheme is fixed at false, so at most one scheme appears per variant; keyword is the
    // variant id list and info6 the division.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTarget(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        // The callers pass the source id, its inventory category, the source type, the variant ids
        // to show (comma-separated), the source location, the target id, the source contact type,
        // the apply-scheme flag, the target type and contact type, the places of both, the
        // division, both contact categories and two flags.
        return pair(clientId, clientType, productSubCategory, category, isSearch, false).variants(keyword).division(info6).list();
    }

    // Stock rows come from AuditInventoryTemp batch by batch, so a variant with several batches
    // yields several rows.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetBatch(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        // The callers pass the source id, its inventory category, the source type, the variant ids
        // to show (comma-separated), the source location, the target id, the source contact type,
        // the apply-scheme flag, the target type and contact type, the places of both, the
        // division, both contact categories and two flags: a row for each batch.
        return pair(clientId, clientType, productSubCategory, category, isSearch, false).stock("AuditInventoryTemp", true, "").variants(keyword).division(info6)
                .list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetUpgrade(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        return getAuditProductVariantDataTarget(clientId, date, clientType, keyword, productCategory, productSubCategory, categoryId, isSearch, category, brand,
                subCategory, manufacturer, info1, info2, info3, info4, info5, info6, info7, info8, inStock, isFocus);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetUpgradeBatch(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        return getAuditProductVariantDataTargetBatch(clientId, date, clientType, keyword, productCategory, productSubCategory, categoryId, isSearch, category, brand,
                subCategory, manufacturer, info1, info2, info3, info4, info5, info6, info7, info8, inStock, isFocus);
    }

    @Override
    public ProductVariantInventoryEntity getAuditProductVariantDataUpgrade(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp) {
        return getAuditProductVariantData(productVariantId, batchId, clientId, date, clientType, plantId, stockFlag, mrp);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return getAuditProductVariantData(clientId, date, clientType, keyword, isSearch, category, brand, subCategory, manufacturer, info1, info2, info3, info4, info5,
                info6, info7, info8, info9, target, batchId, inStock, sortBy, limit, isFocus, isFavourite);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return getAuditProductVariantData(clientId, date, clientType, keyword, isSearch, category, brand, subCategory, manufacturer, info1, info2, info3, info4, info5,
                info6, info7, info8, info9, inStock, sortBy, limit, isFocus, isFavourite);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgradeByTarget(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return getAuditProductVariantDataByTarget(clientId, date, clientType, keyword, isSearch, category, brand, subCategory, manufacturer, info1, info2, info3, info4,
                info5, info6, info7, info8, info9, target, batchId, inStock, sortBy, limit, isFocus, isFavourite);
    }

    @Override
    public ProductVariantInventoryEntity getAuditProductVariantDataUpgradeFrom(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp, String vatApplicable, String fromDate, String toDate) {
        return getAuditProductVariantData(productVariantId, batchId, clientId, date, clientType, plantId, stockFlag, mrp);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgradeInStock(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return getAuditProductVariantDataInStock(clientId, date, clientType, keyword, isSearch, category, brand, subCategory, manufacturer, info1, info2, info3, info4,
                info5, info6, info7, info8, info9, target, inStock, sortBy, limit, isFocus, isFavourite);
    }

    // pair makes date the source and clientId the destination; favourite(null) keeps the
    // destination's favourites of any type.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavourite(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        // The callers pass the target id, the source id, its inventory category, "sale" or
        // "purchase", the source type, the apply-scheme flag, the source location and contact
        // type, the target type and contact type, the places of both, the division, the order
        // mode, the multiple-scheme flag, both contact
        // categories and two flags: the target's favourite products.
        return pair(date, favouriteType, clientId, subCategory, isSearch, inStock).route(keyword).division(info8).favourite(null).list();
    }

    // Only a destination is set, so the stock and the source price columns are null. With the
    // destination's type null too, only custom price rows that name this client apply, because
    // type-wide rows need a type.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilled(String clientId) {
        return new Products(null, null, clientId, null, false, false).favourite(null).where("IFNULL(o.billed, '') IN " + BILLED).list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilled(String clientId, Set<String> productVariantIds) {
        return new Products(null, null, clientId, null, false, false).favourite(null).where("IFNULL(o.billed, '') IN " + BILLED).variants(productVariantIds).list();
    }

    // favourite(type) keeps only the given favourite type and info5 keeps only the division; both
    // are wildcards when empty.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilledInfo5(String clientId, Set<String> productVariantIds, String info5, String date, String type) {
        return new Products(null, null, clientId, null, false, false).favourite(type).where("IFNULL(o.billed, '') IN " + BILLED).variants(productVariantIds).division(info5).list();
    }

    // 'MustSell' is compared without case against OrderFavourite.type.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilledMsl(String clientId) {
        return new Products(null, null, clientId, null, false, false).favourite("MustSell").where("IFNULL(o.billed, '') IN " + BILLED).list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilledMsl(String clientId, Set<String> productVariantIds, String msl, String date, String type) {
        return new Products(null, null, clientId, null, false, false).favourite(msl).where("IFNULL(o.billed, '') IN " + BILLED).variants(productVariantIds).list();
    }

    // sortBy is the favourite type here; '' or null keeps every type.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteMsl(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, String msl, boolean isFocus, boolean isFavourite) {
        // The callers pass the target id, the source id, its inventory category, "sale" or
        // "purchase", the source type, the apply-scheme flag, the source location and contact
        // type, the target type and contact type, the places of both, the division, the order
        // mode, the multiple-scheme flag, the favourite
        // type, both contact categories and two flags: the target's favourites of that type.
        return pair(date, favouriteType, clientId, subCategory, isSearch, inStock).route(keyword).division(info8).favourite(sortBy).list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUnBilled(String clientId, Set<String> productVariantIds) {
        return new Products(null, null, clientId, null, false, false).favourite(null).where("IFNULL(o.billed, '') NOT IN " + BILLED).variants(productVariantIds).list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUnBilledInfo5(String clientId, Set<String> productVariantIds, String info5, String date, String type) {
        return new Products(null, null, clientId, null, false, false).favourite(type).where("IFNULL(o.billed, '') NOT IN " + BILLED).variants(productVariantIds).division(info5).list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUnBilledMsl(String clientId, Set<String> productVariantIds, String msl, String date, String type) {
        return new Products(null, null, clientId, null, false, false).favourite(msl).where("IFNULL(o.billed, '') NOT IN " + BILLED).variants(productVariantIds).list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUpgrade(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return getAuditProductVariantFavourite(clientId, date, clientType, keyword, favouriteType, isSearch, category, brand, subCategory, manufacturer, info1, info2,
                info3, info4, info5, info6, info7, info8, info9, inStock, sortBy, limit, isFocus, isFavourite);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUpgradeMsl(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, String msl, boolean isFocus, boolean isFavourite) {
        return getAuditProductVariantFavouriteMsl(clientId, date, clientType, keyword, favouriteType, isSearch, category, brand, subCategory, manufacturer, info1,
                info2, info3, info4, info5, info6, info7, info8, info9, inStock, sortBy, limit, msl, isFocus, isFavourite);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        // The callers pass the source id, its inventory category, "sale" or "purchase", the source
        // type, the apply-scheme flag, the source location, the target id, the source contact type,
        // the target type and contact type, the places of both, the division, the order mode, the
        // client's division, the multiple-scheme flag, both contact categories and two flags: the
        // focus products.
        return pair(clientId, keyword, brand, manufacturer, isSearch, inStock).route(clientType).division(info9).division(batchId).focus().list();
    }

    // The focus join takes the destination client's rows or global ones, and OrderPlaced '1' keeps
    // the products already ordered. type fills ROUTE and status fills DIVISION.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataBilled(String clientId, String date, String type, String status, Set<String> productVariantIds) {
        return new Products(null, null, clientId, null, false, false).focus().route(type).division(status).variants(productVariantIds)
                .where("IFNULL(f.OrderPlaced, '0') = '1'").list();
    }

    // Adds a beat filter: the focus row's BeatMasterId must be in the set, and marks gives one
    // placeholder per element.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataBilled(String clientId, String date, String type, String status, Set<String> productVariantIds, Set<String> beatMasterIds) {
        return new Products(null, null, clientId, null, false, false).focus().route(type).division(status).variants(productVariantIds)
                .where("IFNULL(f.OrderPlaced, '0') = '1'").where("f.BeatMasterId IN (" + marks(beatMasterIds.size()) + ")", beatMasterIds).list();
    }

    // A null OrderPlaced reads as '0', so focus rows that were never marked count as not ordered.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataUnBilled(String clientId, String date, String type, String status, Set<String> productVariantIds) {
        return new Products(null, null, clientId, null, false, false).focus().route(type).division(status).variants(productVariantIds)
                .where("IFNULL(f.OrderPlaced, '0') = '0'").list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataUnBilled(String clientId, String date, String type, String status, Set<String> productVariantIds, Set<String> beatMasterIds) {
        return new Products(null, null, clientId, null, false, false).focus().route(type).division(status).variants(productVariantIds)
                .where("IFNULL(f.OrderPlaced, '0') = '0'").where("f.BeatMasterId IN (" + marks(beatMasterIds.size()) + ")", beatMasterIds).list();
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return getAuditProductVariantFocusData(clientId, date, clientType, keyword, isSearch, category, brand, subCategory, manufacturer, info1, info2, info3, info4,
                info5, info6, info7, info8, info9, target, batchId, inStock, sortBy, limit, isFocus, isFavourite);
    }

    // Returns the distinct MRP texts sorted as numbers, so '99' comes before '100'; a non-numeric
    // value casts to 0 and sorts first. mrp fills ROUTE and productVariantId fills DIVISION.
    @Override
    public List<String> getAuditProductVariantOnMrp(String productVariantId, String mrp) {
        // The caller passes the division and "sale" or "order".
        return strings("SELECT DISTINCT p.primaryMrpValue FROM `ProductVariantEntity` p WHERE " + ROUTE + " AND " + DIVISION
                + " ORDER BY CAST(p.primaryMrpValue AS REAL)", mrp, mrp, productVariantId, productVariantId);
    }

    /** Orders cancelled (IsDeleted "TRUE" or "1"), as 1 or 0. */
    protected static final String CANCELLED = "(UPPER(IFNULL(IsDeleted, '')) IN ('1', 'TRUE'))";

    /** DataStorageEntity rows waiting for upload: not the stored forms and not the failed requests. */
    protected static final String QUEUED = "IFNULL(Keyword, '') NOT IN ('client_form', 'file_form', 'Error_Occur')";

    /** Values of OrderFavourite.billed that mark a product billed. */
    private static final String BILLED = "('1', 'true', 'True', 'Yes')";

    /** A variant p whose route is open, or lists the bound value (bound twice; "" for any route). */
    private static final String ROUTE = "(IFNULL(?, '') = '' OR IFNULL(p.productRoute, '') = ''"
            + " OR (',' || LOWER(REPLACE(p.productRoute, ' ', '')) || ',') LIKE ('%,' || LOWER(?) || ',%'))";

    /** A variant p of the bound division (bound twice; "" for any division). */
    private static final String DIVISION = "(IFNULL(?, '') = '' OR LOWER(IFNULL(p.info5, '')) = LOWER(?))";

    /** Stock rows b of the bound inventory category (bound twice; "" for any category). */
    private static final String CATEGORY = " AND (IFNULL(?, '') = '' OR LOWER(IFNULL(b.category, '')) = LOWER(?))";

    /** AuditInventory rows of a client, variant, product and category (the last two bound twice, "" for any). */
    private static final String STOCK_ROW = "clientid = ? AND variantId = ? AND (IFNULL(?, '') = '' OR productId = ?)"
            + " AND (IFNULL(?, '') = '' OR LOWER(IFNULL(category, '')) = LOWER(?))";

    /** The ActivityDynamicWorkFlow rows of a parent, page, client type and sub type, not deleted. */
    private static final String WORKFLOW_LEVEL = "parentId = ? AND pageName = ? AND " + anyOrListed("ClientType") + " AND "
            + anyOrListed("subClientType") + " AND IFNULL(isDeleted, '') NOT IN ('1', 'true', 'True')";

    // position is cast so that numbering sorts as numbers; dynamicId breaks ties, so equal
    // positions keep a fixed order.
    private static final String WORKFLOW_ORDER = "CAST(position AS INTEGER), dynamicId";

    // Client names sort ignoring ASCII case.
    private static final String MY_DATA_ORDER = "Client_Name COLLATE NOCASE";

    /** The status and stage of a MyDataBean row's latest activity. */
    private static final String DISPOSITION = "(SELECT c.Status FROM `ClientLastActivityEntity` c WHERE c.Client_Id = `MyDataBean`.Client_Id"
            + " ORDER BY c.rowid DESC LIMIT 1) AS dispositionStatus, (SELECT c.FollowUpStatus FROM `ClientLastActivityEntity` c"
            + " WHERE c.Client_Id = `MyDataBean`.Client_Id ORDER BY c.rowid DESC LIMIT 1) AS dispositionStageStatus";

    /** MM/dd/yyyy columns and a bound MM/dd/yyyy value as yyyy-MM-dd, so that dates compare as text. */
    private static final String YMD_FROM = "(substr(FromDate, 7, 4) || '-' || substr(FromDate, 1, 2) || '-' || substr(FromDate, 4, 2))";

    // substr counts from 1: characters 7 to 10 are the year, 1 to 2 the month and 4 to 5 the day.
    // An MM/dd/yyyy text therefore becomes yyyy-MM-dd, whose text order is date order; other
    // formats give keys that do not sort as dates.
    private static final String YMD_TO = "(substr(ToDate, 7, 4) || '-' || substr(ToDate, 1, 2) || '-' || substr(ToDate, 4, 2))";

    // The inner SELECT names the bound value v, so the three substr calls share one placeholder
    // and each use of YMD_ARG binds a single argument.
    private static final String YMD_ARG = "(SELECT substr(v, 7, 4) || '-' || substr(v, 1, 2) || '-' || substr(v, 4, 2) FROM (SELECT ? AS v))";

    /** A column that is empty or "0" (any value), or whose comma list holds the bound value. */
    private static String anyOrListed(String column) {
        // Example: the column 'North, South' becomes ',north,south,' once ', ' turns into ',' and
        // the text is lowercased. The value 'south' then matches '%,south,%', but 'sou' does not.
        // Only ', ' is collapsed, so ' , ' keeps a space. A null or '' value looks for ',,', which
        // a filled list lacks, so a restricted row never matches an empty value.
        return "(IFNULL(" + column + ", '') IN ('', '0') OR (',' || LOWER(REPLACE(" + column + ", ', ', ',')) || ',') LIKE ('%,' || LOWER(IFNULL(?, '')) || ',%'))";
    }

    /** Distinct names of one level of the location list (PO_list). */
    private int poCount(String level) {
        // Counts distinct names, so a name listed under several parents counts once; GroupName is
        // matched without case.
        return count("SELECT COUNT(DISTINCT Name) FROM `GeneralDataPoListEntity` WHERE GroupName = ? COLLATE NOCASE", level);
    }

    /**
     * The filter of the MyDataBean lists, its values added to args: the selected partner (parent),
     * a parent client, the client type and the search text ("", null or "0" for any), and the
     * beats one of which a client must be on (null or empty for any).
     */
    private static String myData(List<Object> args, String partnerId, String parentId, String clientType, String search, String[] beats) {
        // Eleven placeholders: each optional value is bound once for its empty test and once for
        // each column it is compared with. The search is a substring test over name, phone and
        // custom id, so '98' finds any client whose phone contains it. LIKE ignores ASCII case and
        // treats % and _ in the text as wildcards. The client type may match either type column.
        StringBuilder sql = new StringBuilder("(IFNULL(?, '') IN ('', '0') OR Parent_Id = ?) AND (IFNULL(?, '') IN ('', '0') OR Parent_Id = ?)"
                + " AND (IFNULL(?, '') = '' OR Client_Type = ? COLLATE NOCASE OR Client_Type1 = ? COLLATE NOCASE)"
                + " AND (IFNULL(?, '') = '' OR Client_Name LIKE '%' || ? || '%' OR Phone1 LIKE '%' || ? || '%' OR CustomClientId LIKE '%' || ? || '%')");
        args.add(partnerId);
        args.add(partnerId);
        args.add(parentId);
        args.add(parentId);
        args.add(clientType);
        args.add(clientType);
        args.add(clientType);
        // Four copies: the empty test, then Client_Name, Phone1 and CustomClientId.
        for (int i = 0; i < 4; i++) {
            args.add(search);
        }
        if (beats != null && beats.length > 0) {
            // The filter holds beat ids; Beats holds the beat's name, so the beat's clients are
            // found through its beat details.
            sql.append(" AND Client_Id IN (SELECT Client_Id FROM `BeatDetailsEntity` WHERE BId IN (").append(marks(beats.length)).append("))");
            for (String beat : beats) {
                // Ids are trimmed before binding, so ' 12' matches a BId of '12'.
                args.add(beat.trim());
            }
        }
        return sql.toString();
    }

    /**
     * The totals of a client's stock in a category (its latest row of each variant and batch that
     * meets conditions): info1 the variants in stock, inhand the quantity, salePrice its value, c1
     * to c5 the godown quantities and c1Info to c5Info their values.
     */
    private ProductVariantInventoryEntity stockTotals(String clientId, String category, String conditions, Object... args) {
        // info1 counts the rows whose inhand is above 0, inhand sums the quantities as integers,
        // and salePrice sums inhand times the variant's salePrice. Example: latest rows with
        // inhand 3 at price 10 and inhand 0 at price 5 give info1 '1', inhand '3' and salePrice
        // '30.0'. The LEFT JOIN keeps rows whose variant is missing, and their price reads 0. The
        // aggregate always returns one row; with no stock, every total is '0'.
        StringBuilder sql = new StringBuilder("SELECT a.clientid AS clientId, CAST(COUNT(CASE WHEN CAST(IFNULL(a.inhand, '0') AS REAL) > 0 THEN 1 END) AS TEXT) AS info1, ")
                .append(total("a.inhand", "inhand")).append(", CAST(IFNULL(SUM(CAST(IFNULL(a.inhand, '0') AS REAL) * CAST(IFNULL(p.salePrice, '0') AS REAL)), 0) AS TEXT) AS salePrice");
        for (int i = 1; i <= 5; i++) {
            // Each of c1 to c5 gets a quantity total and a value total, computed the same way as
            // inhand and salePrice and named c1 and c1Info, and so on.
            sql.append(", ").append(total("a.c" + i, "c" + i)).append(", CAST(IFNULL(SUM(CAST(IFNULL(a.c").append(i)
                    .append(", '0') AS REAL) * CAST(IFNULL(p.salePrice, '0') AS REAL)), 0) AS TEXT) AS c").append(i).append("Info");
        }
        // The inner query filters before taking MAX. It keeps the newest row that meets CATEGORY
        // and the conditions for each variant and batch, not the newest row overall. With a
        // stock-out condition, an older stock-out row still counts even though a later row of
        // another type exists.
        sql.append(" FROM `AuditInventory` a LEFT JOIN `ProductVariantEntity` p ON p.VariantId = a.variantId WHERE a.auditInventoryID IN (SELECT MAX(b.auditInventoryID)")
                .append(" FROM `AuditInventory` b WHERE b.clientid = ?").append(CATEGORY).append(conditions).append(" GROUP BY b.variantId, IFNULL(b.batchNo, ''))");
        // Values follow the placeholders: the client, the category twice, then the condition's own
        // arguments.
        List<Object> values = new ArrayList<>();
        values.add(clientId);
        values.add(category);
        values.add(category);
        for (Object arg : args) {
            values.add(arg);
        }
        return one(ProductVariantInventoryEntity.class, sql.toString(), values.toArray());
    }

    // CAST to INTEGER truncates before summing, so '2.5' adds 2.
    private static String total(String column, String name) {
        return "CAST(IFNULL(SUM(CAST(IFNULL(" + column + ", '0') AS INTEGER)), 0) AS TEXT) AS " + name;
    }

    /**
     * The unit price a custom price row c sets for variant p: its sales price, else the price less
     * its discount percentage, else less its discount amount.
     */
    protected static final String CUSTOM_UNIT_PRICE = "CASE WHEN c.SalesPrice > 0 THEN c.SalesPrice WHEN c.DiscountPercentage > 0"
            + " THEN ROUND(CAST(p.primaryUnitPrice AS REAL) * (100 - c.DiscountPercentage) / 100, 2) WHEN c.DiscountAmount > 0"
            + " THEN CAST(p.primaryUnitPrice AS REAL) - c.DiscountAmount END";

    /** A column of variant p's custom price row for a bound client id and type, the client's own row first. */
    protected static String customPrice(String column) {
        // Each call adds two placeholders, the client id then the client type. A null id or type
        // disables its half of the match, so with both null no row matches and the column is null.
        // The ordering puts the client's own row first, since the IN test is 0 for it and 1 for
        // type-wide rows.
        return "(SELECT " + column + " FROM `CustomPriceEntity` c WHERE c.ProductVariantId = p.VariantId AND (c.ClientId = ? OR IFNULL(c.ClientId, '') IN ('', '0')"
                + " AND c.ClientType = ? COLLATE NOCASE) ORDER BY IFNULL(c.ClientId, '') IN ('', '0'), c.uid LIMIT 1)";
    }

    // Roles are decided by position: the list methods pass their own parameters into these slots,
    // so whichever argument comes first is the source and the two booleans become the scheme
    // flags, whatever the caller's parameters are named.
    private Products pair(String sourceId, String sourceType, String destinationId, String destinationType, boolean applyScheme, boolean multipleScheme) {
        return new Products(sourceId, sourceType, destinationId, destinationType, applyScheme, multipleScheme);
    }

    /**
     * A product list: the active variants p with the source client's stock (its latest row t of
     * each variant, or of each batch, in AuditInventoryTemp, which getAuditInventoryTemp fills for
     * the pair of clients, or in another stock table), the first focus row f of either client,
     * the destination client's favourite row o, the schemes on the variant (Scheme holds those of
     * the pair) and the custom prices of both sides, narrowed by the conditions added.
     */
    private final class Products {
        /**
         * The source id drives the stock join and, together with the destination id, the focus
         * join; the destination id drives the favourite join. Both ids and both types feed their
         * own custom price columns and the combined price.
         */
        private final String sourceId;
        private final String sourceType;
        private final String destinationId;
        private final String destinationType;
        /**
         * applyScheme adds the scheme columns; multipleScheme makes SchemeId list every matching
         * scheme instead of only the first by Id.
         */
        private final boolean applyScheme;
        private final boolean multipleScheme;
        /**
         * Until stock() changes it, the latest temp row of each variant is joined, not one row per
         * batch.
         */
        private String stock = "AuditInventoryTemp";
        private boolean batchWise;
        private String stockConditions = "";
        /**
         * Bound right after the source id, in the order given to stock().
         */
        private Object[] stockArgs = new Object[0];
        /**
         * null or '' lets the favourite join take any type.
         */
        private String favouriteType;
        /**
         * Starts with the active filter: a null IsActive counts as active, and only '0', 'false'
         * and 'False' hide a variant, so 'FALSE' stays visible.
         */
        private final StringBuilder where = new StringBuilder(" WHERE IFNULL(p.IsActive, '1') NOT IN ('0', 'false', 'False')");
        private final List<Object> whereArgs = new ArrayList<>();
        /**
         * 0 means no paging; see sql().
         */
        private int offset;

        Products(String sourceId, String sourceType, String destinationId, String destinationType, boolean applyScheme, boolean multipleScheme) {
            this.sourceId = sourceId;
            this.sourceType = sourceType;
            this.destinationId = destinationId;
            this.destinationType = destinationType;
            this.applyScheme = applyScheme;
            this.multipleScheme = multipleScheme;
        }

        /** The stock table and the conditions on its rows b; batchWise gives a row for each batch. */
        Products stock(String table, boolean batchWise, String conditions, Object... args) {
            // A later call replaces an earlier one. conditions must refer to the stock rows as b
            // and hold as many placeholders as args has values.
            this.stock = table;
            this.batchWise = batchWise;
            this.stockConditions = conditions;
            this.stockArgs = args;
            return this;
        }

        /**
         * Conditions are joined with AND in call order and their args are appended in the same
         * order, so each condition's placeholders must be matched by exactly its own args.
         */
        Products where(String condition, Object... args) {
            where.append(" AND ").append(condition);
            for (Object arg : args) {
                whereArgs.add(arg);
            }
            return this;
        }

        /**
         * ROUTE passes when the value is empty, the variant's route is empty, or the route's list
         * names the value. Example: productRoute 'Sale, Order' becomes ',sale,order,', so 'order'
         * matches and 'ord' does not; spaces are removed and case is ignored.
         */
        Products route(String route) {
            return where(ROUTE, route, route);
        }

        /** Variants whose route lists the value itself (an open route does not count). */
        Products combo(String route) {
            // An empty or null productRoute becomes ',,' and matches nothing, unlike route(); a
            // null value matches nothing either.
            return where("(',' || LOWER(REPLACE(IFNULL(p.productRoute, ''), ' ', '')) || ',') LIKE ('%,' || LOWER(?) || ',%')", route);
        }

        /**
         * info5 is compared lowercased; '' or null keeps every division.
         */
        Products division(String division) {
            return where(DIVISION, division, division);
        }

        /**
         * Exact category match ignoring ASCII case; null matches nothing.
         */
        Products category(String productCategory) {
            return where("p.productCategory = ? COLLATE NOCASE", productCategory);
        }

        /** Variants of a comma-separated id list. */
        Products variants(String variantIds) {
            // Spaces in the list are removed first. Example: 'V1, V7' becomes ',V1,V7,', which
            // matches V7 but not V71. An empty or null list becomes ',,' and keeps no variant. The
            // id match is case-insensitive, as LIKE is.
            return where("(',' || REPLACE(IFNULL(?, ''), ' ', '') || ',') LIKE ('%,' || p.VariantId || ',%')", variantIds);
        }

        /**
         * The set goes as one argument, and marks gives one placeholder per element.
         */
        Products variants(Set<String> variantIds) {
            return where("p.VariantId IN (" + marks(variantIds.size()) + ")", variantIds);
        }

        /**
         * A variant without any stock row has a null inhand, read as '0', so it is dropped.
         */
        Products inStock() {
            return where("CAST(IFNULL(t.inhand, '0') AS REAL) > 0");
        }

        /**
         * f is the focus join; a null uid means no focus row matched.
         */
        Products focus() {
            return where("f.uid IS NOT NULL");
        }

        /** The destination's favourites, of one type unless it is empty or null. */
        Products favourite(String type) {
            // The type is bound into the favourite join, which then takes the destination's latest
            // favourite of that type; the condition drops variants without one.
            favouriteType = type;
            return where("o.orderFavouriteID IS NOT NULL");
        }

        Products offset(int offset) {
            this.offset = offset;
            return this;
        }

        List<ProductVariantInventoryEntity> list() {
            List<Object> args = new ArrayList<>();
            // sql fills args while it builds the string, and Java evaluates arguments left to
            // right, so the string is built before args.toArray() runs.
            return GeneralDaoImplPart1.this.list(ProductVariantInventoryEntity.class, sql(args), args.toArray());
        }

        ProductVariantInventoryEntity one() {
            // Runs the full list and keeps its first row, so the product, variant and batch
            // ordering decides which row a single lookup returns.
            List<ProductVariantInventoryEntity> rows = list();
            return rows.isEmpty() ? null : rows.get(0);
        }

        int count() {
            List<Object> args = new ArrayList<>();
            // Counts the rows of the full query as a subquery, so with batch-wise stock a variant
            // counts once per batch.
            return GeneralDaoImplPart1.this.count("SELECT COUNT(*) FROM (" + sql(args) + ")", args.toArray());
        }

        private String sql(List<Object> args) {
            // p.* comes first, then the stock row t's columns under the names the entity reads.
            // Missing stock leaves these columns null, except inhand, which reads '0'.
            StringBuilder sql = new StringBuilder("SELECT p.*, t.clientid AS clientId, IFNULL(t.inhand, '0') AS inhand, t.received AS received,"
                    + " t.createdDate AS createdDateAuditInventory, t.inventoryType AS inventoryType, t.comments AS comments, t.category AS category");
            for (int i = 1; i <= 5; i++) {
                // Each godown slot adds its quantity, value and last-activity columns.
                sql.append(", t.c").append(i).append(" AS c").append(i).append(", t.c").append(i).append("Info AS c").append(i).append("Info, t.C").append(i)
                        .append("LastActivity AS C").append(i).append("LastActivity");
            }
            // favourite is '1' when the favourite join found a row, and '0' otherwise.
            sql.append(", t.batchNo AS batchNo, t.expiryDate AS expiryDate, t.purchaseInvoice AS purchaseInvoice, t.purchaseDate AS purchaseDate,"
                    + " p.info5 AS proDivision, f.FocusId AS FocusId, o.p3M AS p3M, o.LM AS LM, o.billed AS billed, o.qtyTarget AS qtyTarget,"
                    + " o.qtyTargetAch AS qtyTargetAch, o.qtyTargetPending AS qtyTargetPending, o.lastOrder AS lastOrder, o.type AS favouriteType,"
                    + " CASE WHEN o.orderFavouriteID IS NULL THEN '0' ELSE '1' END AS favourite");
            if (applyScheme) {
                // AND binds tighter than OR: a scheme matches when its Variant list names the
                // variant, or when Variant is empty or '0' and its product list names the product.
                // Lists are compared as stored, with no spaces removed.
                String on = " FROM `Scheme` s WHERE (',' || IFNULL(s.Variant, '') || ',') LIKE ('%,' || p.VariantId || ',%') OR IFNULL(s.Variant, '') IN ('', '0')"
                        + " AND (',' || IFNULL(s.SchProductId, '') || ',') LIKE ('%,' || p.productId || ',%')";
                // With multipleScheme, SchemeId holds every matching scheme id joined by commas,
                // while the code and label still come from the lowest Id; otherwise all three come
                // from that one scheme.
                sql.append(", ").append(multipleScheme ? "(SELECT group_concat(s.SchemeId)" + on + ")" : "(SELECT s.SchemeId" + on + " ORDER BY s.Id LIMIT 1)")
                        .append(" AS SchemeId, (SELECT s.SchemeCode").append(on).append(" ORDER BY s.Id LIMIT 1) AS SchemeCode, (SELECT s.SchemeLabel").append(on)
                        .append(" ORDER BY s.Id LIMIT 1) AS SchemeLabel");
            }
            // Each side adds two customPrice columns, the unit price and the price row's uid, each
            // taking an id and a type, so four values per side are pushed in that order.
            for (String side : new String[]{"source", "destination"}) {
                sql.append(", ").append(customPrice(CUSTOM_UNIT_PRICE)).append(" AS ").append(side).append("CustomUnitPrice, ").append(customPrice("c.uid"))
                        .append(" AS ").append(side).append("PriceLevelId");
                String id = side.equals("source") ? sourceId : destinationId;
                String type = side.equals("source") ? sourceType : destinationType;
                args.add(id);
                args.add(type);
                args.add(id);
                args.add(type);
            }
            // The line is priced at the custom price (the destination's before the source's),
            // its landing price being that price with GST.
            String custom = "COALESCE(" + customPrice(CUSTOM_UNIT_PRICE) + ", " + customPrice(CUSTOM_UNIT_PRICE) + ")";
            // Example: primaryUnitPrice 200 and a destination row with DiscountPercentage 10 and
            // no SalesPrice give 180.0; with gst 18, the landing price is ROUND(180 × 118 / 100,
            // 2) = 212.4. A row whose SalesPrice, discount percentage and discount amount are all
            // 0 yields NULL, so COALESCE moves on to the source's row and then to the stored
            // prices.
            sql.append(", COALESCE(").append(custom).append(", p.primaryUnitPrice) AS primaryUnitPrice, CASE WHEN ").append(custom)
                    .append(" IS NULL THEN p.primaryMrpValue ELSE ROUND(CAST(").append(custom)
                    .append(" AS REAL) * (100 + CAST(IFNULL(p.gst, '0') AS REAL)) / 100, 2) END AS primaryMrpValue");
            // custom appears three times, each with the destination's customPrice before the
            // source's, so three rounds of destination id and type, then source id and type, are
            // pushed.
            for (int i = 0; i < 3; i++) {
                args.add(destinationId);
                args.add(destinationType);
                args.add(sourceId);
                args.add(sourceType);
            }
            // Without batchWise, t is the source's row for the variant with the highest rowid;
            // with it, there is one row per batch, so a variant with two batches appears twice. A
            // null source matches no stock row and leaves t null.
            sql.append(" FROM `ProductVariantEntity` p LEFT JOIN `").append(stock).append("` t ON t.rowid ").append(batchWise ? "IN" : "=")
                    .append(" (SELECT MAX(b.rowid) FROM `").append(stock).append("` b WHERE b.variantId = p.VariantId AND b.clientid = ?").append(stockConditions)
                    .append(batchWise ? " GROUP BY IFNULL(b.batchNo, ''))" : ")");
            // The source id comes before the stock condition's own values, matching their order in
            // the SQL.
            args.add(sourceId);
            for (Object arg : stockArgs) {
                args.add(arg);
            }
            // MIN(uid) takes the first focus row that is global (ClientId null, '' or '0') or
            // belongs to either client, so f holds at most one row and never duplicates a variant.
            sql.append(" LEFT JOIN `FocusProductEntity` f ON f.uid = (SELECT MIN(g.uid) FROM `FocusProductEntity` g WHERE g.ProductVariantId = p.VariantId"
                    + " AND IFNULL(g.ClientId, '') IN ('', '0', IFNULL(?, ''), IFNULL(?, '')))");
            args.add(sourceId);
            args.add(destinationId);
            // MAX(orderFavouriteID) takes the destination's latest favourite for the variant, of
            // the bound type when one is set; a null destination matches none.
            sql.append(" LEFT JOIN `OrderFavourite` o ON o.orderFavouriteID = (SELECT MAX(h.orderFavouriteID) FROM `OrderFavourite` h WHERE h.variantId = p.VariantId"
                    + " AND h.client_Id = ? AND (IFNULL(?, '') = '' OR h.type = ? COLLATE NOCASE))");
            args.add(destinationId);
            args.add(favouriteType);
            args.add(favouriteType);
            // The WHERE comes after all the joins, so its conditions can test t, f and o.
            sql.append(where);
            args.addAll(whereArgs);
            // Names sort ignoring ASCII case, and t.batchNo orders the rows of one variant by
            // batch.
            sql.append(" ORDER BY p.productName COLLATE NOCASE, p.variantName COLLATE NOCASE, t.batchNo");
            if (offset > 0) {
                // SQLite needs a LIMIT before OFFSET; -1 means no limit, so the only effect is
                // that the first rows are skipped.
                sql.append(" LIMIT -1 OFFSET ?");
                args.add(offset);
            }
            return sql.toString();
        }
    }
}
