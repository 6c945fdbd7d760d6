/*
 * Implements the GeneralDao reads and writes over a Room database by handing raw SQL text and
 * positional arguments to shared helpers such as list, one, count, string, strings, exec, insert,
 * insertAll and update. Reads cover orders, clients, product variants joined to their latest
 * audited stock, schemes with their quantity or amount slabs, sync bookkeeping rows and MyDataBean
 * client records. Private constants and builders splice SQL fragments into many queries, so each
 * call must bind its arguments in the order the fragments' placeholders appear. Writes to tables
 * without a key of their own go through replaceAll, which deletes stored rows sharing the key
 * column values and inserts anew in one transaction, or through updateRow, which rewrites every
 * mapped column by reflection through EntityMapping. MyDataBean writes find a client by server id
 * or custom id through SAME_CLIENT.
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
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * GeneralDao_Impl, part 3 (the GeneralDao methods from getPreviousProductOrderDataTodayEmyWise to the
 * end), and the DAO class CRMGoogleRoomDatabase_Impl creates (ChildGeneralDao_Impl extends it).
 */
@SuppressWarnings({"unchecked", "unused"})
public class GeneralDao_Impl extends GeneralDaoImplPart2 {
    // The handle passes up unchanged; the multi-step writes below open and close their
    // transactions on __db.
    public GeneralDao_Impl(RoomDatabase __db) {
        super(__db);
    }

    // Room asks each DAO for the type converter classes it needs, and the empty list says none is
    // required here.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Today is matched as a prefix of Order_Date in both a zero-padded and an unpadded month/day
    // pattern, so an order stored in either form is found. Rows are sorted by Added_By ascending,
    // then newest row first within each value.
    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataTodayEmyWise(String clientId) {
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Client_Id = ? AND (Order_Date LIKE ? || '%' OR Order_Date LIKE ? || '%')"
                + " ORDER BY Added_By, rowid DESC", clientId, today("MM/dd/yyyy"), today("M/d/yyyy"));
    }

    // Only 'sale' orders in any letter case count, and only those whose VanStatus is set: IFNULL
    // turns a null VanStatus into '', which fails the != '' test. The same two-pattern today
    // prefix applies.
    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataTodayVanSales(String date) {
        // The caller passes a client id: that client's van sales of today.
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Client_Id = ? AND OrderType = 'sale' COLLATE NOCASE AND IFNULL(VanStatus, '') != ''"
                + " AND (Order_Date LIKE ? || '%' OR Order_Date LIKE ? || '%') ORDER BY rowid DESC", date, today("MM/dd/yyyy"), today("M/d/yyyy"));
    }

    // The order type is compared without case, so 'SaleMakeUpArtist' also matches; rows come
    // newest first.
    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderMakeUpArtistDataToday(String date) {
        // The caller passes a client id.
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Client_Id = ? AND OrderType = 'saleMakeUpArtist' COLLATE NOCASE"
                + " AND (Order_Date LIKE ? || '%' OR Order_Date LIKE ? || '%') ORDER BY rowid DESC", date, today("MM/dd/yyyy"), today("M/d/yyyy"));
    }

    // The one id is bound twice, so an order matches whether that client sits in Client_Id or in
    // ServiceTaxApplicableOn; COLLATE NOCASE lets 'Return' and 'return' both match the bound type.
    @Override
    public List<OrderDetailsEntity> getPreviousProductReturnData(String clientId, String productVariantId) {
        // The callers pass the order type ("return" or "vanunload") second, and the client that
        // returned or the one returned to (ServiceTaxApplicableOn) first.
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE (Client_Id = ? OR ServiceTaxApplicableOn = ?) AND OrderType = ? COLLATE NOCASE"
                + " ORDER BY rowid DESC", clientId, clientId, productVariantId);
    }

    // Counts the client's 'return' orders dated with the given prefix that hold at least one
    // OrderProductEntity line for the variant; the IN subquery makes an order with several lines
    // of that variant count once.
    @Override
    public int getPreviousProductReturnDataCount(String clientId, String productVariantId, String date) {
        return count("SELECT COUNT(*) FROM `OrderDetailsEntity` WHERE Client_Id = ? AND OrderType = 'return' COLLATE NOCASE AND Order_Id IN"
                + " (SELECT Order_Id FROM `OrderProductEntity` WHERE Variant_Id = ?) AND Order_Date LIKE ? || '%'", clientId, productVariantId, date);
    }

    // Only InvoiceReturn orders of the client, compared without case, newest first.
    @Override
    public List<OrderDetailsEntity> getPreviousProductSaleReturnData(String clientId) {
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Client_Id = ? AND OrderType = 'InvoiceReturn' COLLATE NOCASE ORDER BY rowid DESC",
                clientId);
    }

    // With no matching order SUM yields SQL NULL rather than 0, so the boxed result can carry that
    // absence.
    @Override
    public Double getPreviousValue(String clientId, String type, String fromDate, String toDate, String status) {
        // The callers pass today in two formats as fromDate and toDate, and the employee id as status.
        return doubleValue("SELECT SUM(Order_Amt) FROM `OrderDetailsEntity` WHERE Client_Id = ? AND OrderType = ? AND (Order_Date LIKE ? || '%'"
                + " OR Order_Date LIKE ? || '%') AND Added_By = ?", clientId, type, fromDate, toDate, status);
    }

    // ClientType is lowered before the IN test, so the bound types must already be lower case. The
    // (Object) cast hands the array over as one argument instead of letting Java take it as the
    // varargs array itself, and marks sizes the IN list to its length.
    @Override
    public List<ClientEntity> getPrimaryClient(String clientType, String... clientIds) {
        // The callers pass a client id and then that client's Info1 list of client types, lower case.
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE LOWER(ClientType) IN (" + marks(clientIds.length) + ") AND " + NOT_DELETED
                + " ORDER BY ClientName", (Object) clientIds);
    }

    // Direct children of the given client (ParentId) of exactly that client type, skipping deleted
    // ones, sorted by name.
    @Override
    public List<ClientEntity> getPrimaryClientByClientType(String clientId, String clientType) {
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ParentId = ? AND ClientType = ? AND " + NOT_DELETED + " ORDER BY ClientName",
                clientId, clientType);
    }

    // Both filters are optional: a null or empty uid or division makes its IFNULL test true and
    // the condition drops out. Each stock column is summed over the client's latest audit row per
    // variant; with no row SUM is NULL and sumOf turns it into the text '0'. Arguments follow the
    // text: the client for LATEST_AUDIT, the uid twice, then the division twice.
    @Override
    public AuditInventory getProductCategoryCount(String clientId, String date, String clientType) {
        // The callers pass the category's uid (or "") and the product division (info5): the stock of
        // the client's latest audit rows, summed per column.
        return one(AuditInventory.class, "SELECT " + sumOf("inhand") + ", " + sumOf("c1") + ", " + sumOf("c2") + ", " + sumOf("c3") + ", " + sumOf("c4") + ", "
                + sumOf("c5") + " FROM `AuditInventory` a JOIN `ProductVariantEntity` p ON p.VariantId = a.variantId WHERE " + LATEST_AUDIT
                + " AND (IFNULL(?, '') = '' OR p.productCategory IN (SELECT Name FROM `GeneralDataEntity` WHERE uid = ?))"
                + " AND (IFNULL(?, '') = '' OR p.info5 = ?)", clientId, date, date, clientType, clientType);
    }

    // Totals in-hand units over each variant's latest audit row for the client; a null inhand
    // counts as '0', and SQLite casts non-numeric text to 0. A null or empty division drops the
    // division filter.
    @Override
    public int getProductCategoryCountSum(String clientId, String clientType) {
        return count("SELECT SUM(CAST(IFNULL(a.inhand, '0') AS INTEGER)) FROM `AuditInventory` a JOIN `ProductVariantEntity` p ON p.VariantId = a.variantId WHERE "
                + LATEST_AUDIT + " AND (IFNULL(?, '') = '' OR p.info5 = ?)", clientId, clientType, clientType);
    }

    // Distinct manufacturers, skipping null and empty ones, sorted.
    @Override
    public List<String> getProductCompanyWise() {
        return strings("SELECT DISTINCT manufacturer FROM `ProductVariantEntity` WHERE IFNULL(manufacturer, '') != '' ORDER BY manufacturer");
    }

    @Override
    public List<ProductVariantEntity> getProductData() {
        return list(ProductVariantEntity.class, "SELECT * FROM `ProductVariantEntity` ORDER BY productName, variantName");
    }

    // The keyword is bound once per LIKE and matched as a substring of either name; SQLite LIKE
    // ignores ASCII letter case, so 'tea' finds 'Green Tea'.
    @Override
    public List<ProductVariantEntity> getProductData(String keyword) {
        return list(ProductVariantEntity.class, "SELECT * FROM `ProductVariantEntity` WHERE productName LIKE '%' || ? || '%' OR variantName LIKE '%' || ? || '%'"
                + " ORDER BY productName, variantName", keyword, keyword);
    }

    // Any one variant of the category: LIMIT 1 has no ORDER BY, so which row returns is not fixed.
    @Override
    public ProductVariantEntity getProductDataByCat(String keyword) {
        return one(ProductVariantEntity.class, "SELECT * FROM `ProductVariantEntity` WHERE productCategory = ? LIMIT 1", keyword);
    }

    // The LEFT JOIN keeps a variant that has no audit row for the client, and INVENTORY then gives
    // inhand '0'. The client id is bound first because its placeholder inside inventoryJoin comes
    // before the WHERE.
    @Override
    public ProductVariantInventoryEntity getProductDataByVariantId(String productVariantId, String clientId) {
        return one(ProductVariantInventoryEntity.class, "SELECT " + INVENTORY + " FROM `ProductVariantEntity` p" + inventoryJoin("") + " WHERE p.VariantId = ?",
                clientId, productVariantId);
    }

    // Batch and plant narrow which audit row counts as latest: each left null or empty drops its
    // test, so with both empty this reads the same row as the two-argument form. Arguments follow
    // the text: client, batch twice, plant twice, then the variant.
    @Override
    public ProductVariantInventoryEntity getProductDataByVariantId(String productVariantId, String clientId, String date, String batchId, String plantId) {
        return one(ProductVariantInventoryEntity.class, "SELECT " + INVENTORY + " FROM `ProductVariantEntity` p" + inventoryJoin(" AND (IFNULL(?, '') = ''"
                + " OR b.batchNo = ?) AND (IFNULL(?, '') = '' OR b.defaultGodown = ?)") + " WHERE p.VariantId = ?", clientId, batchId, batchId, plantId, plantId,
                productVariantId);
    }

    // Price is stored as text, so it is cast to REAL for a numeric sort: '20' then '100', the
    // reverse of text order. The id array sits between the client id and the two division copies,
    // as its placeholders do.
    @Override
    public List<ProductVariantInventoryEntity> getProductDataByVariantIdSorthByPrice(String[] productVariantIds, String clientId, String date) {
        // The callers pass the product division (info5) as date.
        return list(ProductVariantInventoryEntity.class, "SELECT " + INVENTORY + " FROM `ProductVariantEntity` p" + inventoryJoin("") + " WHERE p.VariantId IN ("
                + marks(productVariantIds.length) + ") AND (IFNULL(?, '') = '' OR p.info5 = ?) ORDER BY CAST(p.primaryUnitPrice AS REAL)",
                clientId, productVariantIds, date, date);
    }

    // custom takes the first non-null of two customPrice lookups; primaryUnitPrice falls back to
    // the list price when both are null, and primaryMrpValue is rebuilt from the custom price plus
    // its gst percent, so 100 with gst 18 gives ROUND(100 * 118 / 100, 2) = 118.0. SchemeId
    // comma-joins every scheme whose comma-separated Variant list names this variant; wrapping
    // both sides in commas keeps variant 1 from matching inside 12. With inStock false the stock
    // test drops out; otherwise only positive in-hand stock passes.
    @Override
    public ProductVariantInventoryEntity getProductDataByVariantIdUpgrade(String productVariantId, String batchId, String clientId, String date,
            String clientType, String plantId, String stockFlag, String mrp, String vatApplicable, boolean inStock) {
        // The caller passes the variant, the source client's id and type, its contact type and
        // state, the target client's id and type, its contact type and state, and the online flag:
        // the variant with the source's stock, the scheme ids on it and the prices of both sides.
        String custom = "COALESCE(" + customPrice(CUSTOM_UNIT_PRICE) + ", " + customPrice(CUSTOM_UNIT_PRICE) + ")";
        // Arguments are positional, in the order their placeholders appear in the assembled text,
        // including each of the three copies of custom; adding or moving a fragment means
        // reordering this list to match.
        return one(ProductVariantInventoryEntity.class, "SELECT " + INVENTORY + ", (SELECT group_concat(s.SchemeId) FROM `Scheme` s WHERE (',' || s.Variant || ',')"
                + " LIKE ('%,' || p.VariantId || ',%')) AS SchemeId, " + customPrice(CUSTOM_UNIT_PRICE) + " AS sourceCustomUnitPrice, " + customPrice("c.uid")
                + " AS sourcePriceLevelId, " + customPrice(CUSTOM_UNIT_PRICE) + " AS destinationCustomUnitPrice, " + customPrice("c.uid") + " AS destinationPriceLevelId, COALESCE("
                + custom + ", p.primaryUnitPrice) AS primaryUnitPrice, CASE WHEN " + custom + " IS NULL THEN p.primaryMrpValue ELSE ROUND(CAST(" + custom
                + " AS REAL) * (100 + CAST(IFNULL(p.gst, '0') AS REAL)) / 100, 2) END AS primaryMrpValue FROM `ProductVariantEntity` p"
                + inventoryJoin("") + " WHERE p.VariantId = ? AND (? = 0 OR CAST(IFNULL(a.inhand, '0') AS REAL) > 0)",
                batchId, clientId, batchId, clientId, plantId, stockFlag, plantId, stockFlag, plantId, stockFlag, batchId, clientId, plantId, stockFlag, batchId, clientId,
                plantId, stockFlag, batchId, clientId, batchId, productVariantId, inStock);
    }

    // No audit join here, so only the variants' own columns are read; the id array fills the IN
    // placeholders as one argument.
    @Override
    public List<ProductVariantInventoryEntity> getProductDataByVariantIds(String[] productVariantIds) {
        return list(ProductVariantInventoryEntity.class, "SELECT * FROM `ProductVariantEntity` WHERE VariantId IN (" + marks(productVariantIds.length) + ")"
                + " ORDER BY productName, variantName", (Object) productVariantIds);
    }

    // Distinct non-empty productExtension3 values, sorted.
    @Override
    public List<String> getProductExtension3() {
        return strings("SELECT DISTINCT productExtension3 FROM `ProductVariantEntity` WHERE IFNULL(productExtension3, '') != '' ORDER BY productExtension3");
    }

    // Substring match on productExtension3, unlike the exact match of getProductExtension3Eqaul.
    @Override
    public List<ProductVariantEntity> getProductExtension3(String extension3) {
        return list(ProductVariantEntity.class, "SELECT * FROM `ProductVariantEntity` WHERE productExtension3 LIKE '%' || ? || '%' ORDER BY productName, variantName",
                extension3);
    }

    @Override
    public List<ProductVariantEntity> getProductExtension3Eqaul(String extension3) {
        return list(ProductVariantEntity.class, "SELECT * FROM `ProductVariantEntity` WHERE productExtension3 = ? ORDER BY productName, variantName", extension3);
    }

    // Returns the GeneralDataEntity whose Value is the variant id, and only when that id also
    // appears in OrderFavourite; otherwise no row.
    @Override
    public GeneralDataEntity getProductFavouriteById(String productVariantId) {
        return one(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE Value = ? AND Value IN (SELECT variantId FROM `OrderFavourite`) LIMIT 1",
                productVariantId);
    }

    @Override
    public String getProductName(String productVariantId) {
        return string("SELECT productName FROM `ProductVariantEntity` WHERE VariantId = ? LIMIT 1", productVariantId);
    }

    // Since productName must equal the third argument, the result holds that one name when any
    // variant matches all three choices, or nothing.
    @Override
    public List<String> getProductName(String productVariantId, String clientId, String date) {
        // The caller passes the category, the brand and the model chosen before (see getModel).
        return strings("SELECT DISTINCT productName FROM `ProductVariantEntity` WHERE productCategory = ? AND brand = ? AND productName = ? ORDER BY productName",
                productVariantId, clientId, date);
    }

    // isSync selects synced or unsynced rows; the order must belong to both the id and the client.
    @Override
    public OrderDetailsEntity getProductOrderData(String orderId, String clientId, boolean isSynced) {
        return one(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Order_Id = ? AND Client_Id = ? AND isSync = ? LIMIT 1", orderId, clientId, isSynced);
    }

    @Override
    public OrderDetailsEntity getProductOrderData(String orderId, boolean isSynced) {
        return one(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Order_Id = ? AND isSync = ? LIMIT 1", orderId, isSynced);
    }

    // The oldest order in the given sync state, by lowest rowid.
    @Override
    public OrderDetailsEntity getProductOrderData(boolean isSynced) {
        return one(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE isSync = ? ORDER BY rowid LIMIT 1", isSynced);
    }

    // Every order, newest first.
    @Override
    public List<OrderDetailsEntity> getProductOrderData() {
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` ORDER BY rowid DESC");
    }

    @Override
    public List<OrderDetailsEntity> getProductOrderData(String orderId) {
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Order_Id = ?", orderId);
    }

    // CANCELLED is the shared cancellation expression, compared with the flag; the count form
    // applies the same two filters, so list and count stay in step.
    @Override
    public List<OrderDetailsEntity> getProductOrderData(boolean isSynced, boolean isCancelled) {
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE isSync = ? AND " + CANCELLED + " = ? ORDER BY rowid", isSynced, isCancelled);
    }

    @Override
    public int getProductOrderDataCount(boolean isSynced, boolean isCancelled) {
        return count("SELECT COUNT(*) FROM `OrderDetailsEntity` WHERE isSync = ? AND " + CANCELLED + " = ?", isSynced, isCancelled);
    }

    // Oldest first, all clients.
    @Override
    public List<OrderDetailsEntity> getProductOrderDataExport(boolean isSynced) {
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE isSync = ? ORDER BY rowid", isSynced);
    }

    @Override
    public List<OrderDetailsEntity> getProductOrderDataExport(boolean isSynced, String date) {
        // The caller passes a client id second: that client's orders.
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE isSync = ? AND Client_Id = ? ORDER BY rowid", isSynced, date);
    }

    // Orders whose Order_Date starts with the given text, newest first.
    @Override
    public List<OrderDetailsEntity> getProductOrderDataToday(String date) {
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Order_Date LIKE ? || '%' ORDER BY rowid DESC", date);
    }

    // Only orders carrying a ModifiedDate, null or empty excluded, in the given sync and
    // cancellation state.
    @Override
    public List<OrderDetailsEntity> getProductOrderDataUpdated(boolean isSynced, boolean isCancelled) {
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE IFNULL(ModifiedDate, '') != '' AND isSync = ? AND " + CANCELLED + " = ?"
                + " ORDER BY rowid",
                isSynced, isCancelled);
    }

    // Distinct non-empty product categories, sorted.
    @Override
    public List<String> getProductProductCategoryWise() {
        return strings("SELECT DISTINCT productCategory FROM `ProductVariantEntity` WHERE IFNULL(productCategory, '') != '' ORDER BY productCategory");
    }

    // Plain variant rows read into the inventory type, with no stock join.
    @Override
    public List<ProductVariantInventoryEntity> getProductVariantData() {
        return list(ProductVariantInventoryEntity.class, "SELECT * FROM `ProductVariantEntity` ORDER BY productName, variantName");
    }

    // Reads the ProductVariantInventorySchemeCustomPriceEntity table as stored, in no set order.
    @Override
    public List<ProductVariantInventoryEntity> getProductVariantInventorySchemeCustomPriceEntity() {
        return list(ProductVariantInventoryEntity.class, "SELECT * FROM `ProductVariantInventorySchemeCustomPriceEntity`");
    }

    // The dynamic id is cast to INTEGER to compare with parentId. Position is cast too, so '10'
    // sorts after '9', and the row id breaks ties. The flag and client type filters each drop out
    // when null or empty.
    @Override
    public List<ActivityDynamicWorkFlow> getQuizData(String dynamicId, String type, String status, String clientData) {
        return list(ActivityDynamicWorkFlow.class, "SELECT * FROM `ActivityDynamicWorkFlow` WHERE parentId = CAST(? AS INTEGER) AND pageName = ?"
                + " AND (IFNULL(?, '') = '' OR FLAG = ?) AND (IFNULL(?, '') = '' OR ClientType = ?) ORDER BY CAST(position AS INTEGER), activityDynamicWorkFlowId",
                dynamicId, type, status, status, clientData, clientData);
    }

    // IFNULL maps a null clientType column to '', so passing '' selects rows stored without a
    // client type; groupName must match exactly.
    @Override
    public List<DynamicFormContent> getRMISDynamicFormContent(String formId, String clientType, String category) {
        return list(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND IFNULL(clientType, '') = ? AND groupName = ? ORDER BY "
                + FORM_ORDER, formId, clientType, category);
    }

    @Override
    public List<DynamicFormContent> getRMISDynamicFormContentForAll(String formId) {
        return list(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? ORDER BY " + FORM_ORDER, formId);
    }

    // As getRMISDynamicFormContent, but rows with no groupName also pass, so fields without a
    // category show up beside the category's own.
    @Override
    public List<DynamicFormContent> getRMISDynamicFormContentWithBlankCategory(String formId, String clientType, String category) {
        return list(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND IFNULL(clientType, '') = ?"
                + " AND (IFNULL(groupName, '') = '' OR groupName = ?) ORDER BY " + FORM_ORDER, formId, clientType, category);
    }

    // Region values come from poList keyed by extra, with -1 in the limit position that the Single
    // variants fill from their caller.
    @Override
    public List<String> getRegion(String state, String city, String territory, String zone, String town, String pinCode, String extra) {
        return poList("Region", extra, -1);
    }

    // The SLA rule with the lowest Id.
    @Override
    public SLASystemEntity getSLASystem() {
        return one(SLASystemEntity.class, "SELECT * FROM `SLASystemEntity` ORDER BY Id LIMIT 1");
    }

    @Override
    public SLASystemEntity getSLASystem(int id) {
        return one(SLASystemEntity.class, "SELECT * FROM `SLASystemEntity` WHERE Id = ?", id);
    }

    @Override
    public String getSLASystemForClientType(String clientType, String type, String status, String fromDate, String toDate) {
        // The caller passes the action id and the purchase amount as fromDate and toDate; no SLA
        // column holds either, so the rule is chosen as in getSLASystemForClientTypeOne.
        return slaClientType(clientType, type, status);
    }

    @Override
    public String getSLASystemForClientTypeOne(String clientType, String type, String status) {
        return slaClientType(clientType, type, status);
    }

    @Override
    public String getSLASystemForClientTypeOne(String clientType, String type, String status, String fromDate, String toDate) {
        // As getSLASystemForClientType: the caller passes the action id and the purchase amount.
        return slaClientType(clientType, type, status);
    }

    @Override
    public List<Scheme> getScheme() {
        return list(Scheme.class, "SELECT * FROM `Scheme` ORDER BY Id");
    }

    // Slabs sorted by numeric Minimum, since the text '5' would otherwise sort after '10'.
    @Override
    public List<SchemeDetails> getScheme(String schemeId) {
        return list(SchemeDetails.class, "SELECT * FROM `SchemeDetails` WHERE SchemeId = ? ORDER BY CAST(Minimum AS REAL)", schemeId);
    }

    @Override
    public SchemeDetails getSchemeDetails(String schemeId) {
        // The callers pass a slab id (SchemeDetails.Id).
        return one(SchemeDetails.class, "SELECT * FROM `SchemeDetails` WHERE Id = ? LIMIT 1", schemeId);
    }

    // Picks the slab the quantity falls in, where a Maximum of 0 or null means no upper bound.
    // With slabs 10 to 19 and 20 to 0: quantity 15 gives the first, 25 the second, and 5 gives no
    // row.
    @Override
    public SchemeDetails getSchemeDetails(String schemeId, int quantity) {
        return one(SchemeDetails.class, "SELECT * FROM `SchemeDetails` WHERE SchemeId = ? AND CAST(Minimum AS REAL) <= ?"
                + " AND (CAST(IFNULL(Maximum, '0') AS REAL) = 0 OR ? <= CAST(Maximum AS REAL)) ORDER BY CAST(Minimum AS REAL) DESC LIMIT 1", schemeId, quantity, quantity);
    }

    // The number of slabs whose Minimum the quantity has reached: 25 against minima 10 and 20
    // gives 2.
    @Override
    public int getSchemeDetailsCount(String schemeId, int quantity) {
        return count("SELECT COUNT(*) FROM `SchemeDetails` WHERE SchemeId = ? AND CAST(Minimum AS REAL) <= ?", schemeId, quantity);
    }

    // Only slabs granting a positive first free quantity are considered; freeQuantity is the bound
    // blockSlab compares against.
    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme(String schemeId, int quantity, int freeQuantity) {
        return blockSlab("CAST(IFNULL(FreeQuantity, '0') AS INTEGER) > 0", schemeId, quantity, freeQuantity);
    }

    // Same slab choice, counting only slabs with a positive FreeQuantity2; the next three forms do
    // the same for columns 3 to 5.
    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme2(String schemeId, int quantity, int freeQuantity) {
        return blockSlab("CAST(IFNULL(FreeQuantity2, '0') AS INTEGER) > 0", schemeId, quantity, freeQuantity);
    }

    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme3(String schemeId, int quantity, int freeQuantity) {
        return blockSlab("CAST(IFNULL(FreeQuantity3, '0') AS INTEGER) > 0", schemeId, quantity, freeQuantity);
    }

    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme4(String schemeId, int quantity, int freeQuantity) {
        return blockSlab("CAST(IFNULL(FreeQuantity4, '0') AS INTEGER) > 0", schemeId, quantity, freeQuantity);
    }

    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme5(String schemeId, int quantity, int freeQuantity) {
        return blockSlab("CAST(IFNULL(FreeQuantity5, '0') AS INTEGER) > 0", schemeId, quantity, freeQuantity);
    }

    // The scheme's slab whose Info1 holds the godown id.
    @Override
    public SchemeDetails getSchemeDetailsGodown(String schemeId, String godownId) {
        return one(SchemeDetails.class, "SELECT * FROM `SchemeDetails` WHERE SchemeId = ? AND Info1 = ? LIMIT 1", schemeId, godownId);
    }

    // Slabs of type ProductDiscount in any letter case; amount is the bound blockSlab compares
    // against.
    @Override
    public SchemeDetails getSchemeDetailsProductDiscount(String schemeId, int quantity, int amount) {
        return blockSlab("DiscountType = 'ProductDiscount' COLLATE NOCASE", schemeId, quantity, amount);
    }

    // As the ProductDiscount form, for slabs of type Fixed.
    @Override
    public SchemeDetails getSchemeDetailsProductFixedDiscount(String schemeId, int quantity, int amount) {
        return blockSlab("DiscountType = 'Fixed' COLLATE NOCASE", schemeId, quantity, amount);
    }

    // The scheme's lowest slab, by numeric Minimum.
    @Override
    public SchemeDetails getSchemeDetailsUpComing(String schemeId) {
        return one(SchemeDetails.class, "SELECT * FROM `SchemeDetails` WHERE SchemeId = ? ORDER BY CAST(Minimum AS REAL) LIMIT 1", schemeId);
    }

    // The ids fill the IN placeholders before the slab id, as in the text. If the applied slab has
    // Minimum 20, the lowest slab above 20 among the schemes returns; an unknown slab id gives -1,
    // so the lowest slab of all returns.
    @Override
    public SchemeDetails getSchemeDetailsUpComing(String date, String... schemeIds) {
        // The caller passes the applied slab's id first: the next slab of the schemes above it.
        return one(SchemeDetails.class, "SELECT * FROM `SchemeDetails` WHERE SchemeId IN (" + marks(schemeIds.length) + ") AND CAST(Minimum AS REAL) >"
                + " IFNULL((SELECT CAST(Minimum AS REAL) FROM `SchemeDetails` WHERE Id = ?), -1) ORDER BY CAST(Minimum AS REAL) LIMIT 1", schemeIds, date);
    }

    @Override
    public Scheme getSchemeSingle(String schemeId) {
        return one(Scheme.class, "SELECT * FROM `Scheme` WHERE SchemeId = ? LIMIT 1", schemeId);
    }

    @Override
    public List<Scheme> getSchemeSingle(String[] schemeIds) {
        return list(Scheme.class, "SELECT * FROM `Scheme` WHERE SchemeId IN (" + marks(schemeIds.length) + ") ORDER BY Id", (Object) schemeIds);
    }

    // Both arrays are spread into their own IN lists, ids first, as in the text.
    @Override
    public List<Scheme> getSchemeSingle(String[] schemeIds, String[] types) {
        return list(Scheme.class, "SELECT * FROM `Scheme` WHERE SchemeId IN (" + marks(schemeIds.length) + ") AND SchBenefitDiscountType IN (" + marks(types.length)
                + ") ORDER BY Id", schemeIds, types);
    }

    // With several rows of the same Type and ApiName, the one with the lowest uid returns.
    @Override
    public SyncDataEntity getSingleSyncData(String type, String key) {
        return one(SyncDataEntity.class, "SELECT * FROM `SyncDataEntity` WHERE Type = ? AND ApiName = ? ORDER BY uid LIMIT 1", type, key);
    }

    // SyncStatus is stored as text and cast to an integer, then read through count.
    @Override
    public int getSingleSyncDataDoneStatus(String type, String key) {
        return count("SELECT CAST(SyncStatus AS INTEGER) FROM `SyncDataEntity` WHERE Type = ? AND ApiName = ? ORDER BY uid LIMIT 1", type, key);
    }

    @Override
    public List<String> getState(String state) {
        return poList("State", state, -1);
    }

    // Same lookup as getState, with the caller's row limit.
    @Override
    public List<String> getStateSingle(String state, int limit) {
        return poList("State", state, limit);
    }

    // The newest status, by rowid, of that activity type for the client.
    @Override
    public String getStatusClientLastActivity(String clientId, String type) {
        return string("SELECT Status FROM `ClientLastActivityEntity` WHERE Client_Id = ? AND ActivityType = ? ORDER BY rowid DESC LIMIT 1", clientId, type);
    }

    @Override
    public List<SyncDataEntity> getSyncData(String type) {
        return list(SyncDataEntity.class, "SELECT * FROM `SyncDataEntity` WHERE Type = ? ORDER BY uid", type);
    }

    @Override
    public List<SyncDataEntity> getSyncData(String type, String status) {
        return list(SyncDataEntity.class, "SELECT * FROM `SyncDataEntity` WHERE Type = ? AND SyncStatus = ? ORDER BY uid", type, status);
    }

    // Only rows holding a real server id (not null, empty or '0') qualify, found by either the
    // server id or the custom id.
    @Override
    public MyDataBean getSyncMyDataBeanByClient(String clientId) {
        return one(MyDataBean.class, "SELECT * FROM `MyDataBean` WHERE (Client_Id = ? OR CustomClientId = ?) AND IFNULL(Client_Id, '0') NOT IN ('', '0') LIMIT 1",
                clientId, clientId);
    }

    @Override
    public List<TagsBean> getTagsBean() {
        return list(TagsBean.class, "SELECT * FROM `TagsBean` ORDER BY uid");
    }

    // Taluk values from poList keyed by the pin code, with no caller limit.
    @Override
    public List<String> getTaluk(String state, String city, String territory, String town, String pinCode) {
        return poList("Taluk", pinCode, -1);
    }

    // Each matches column takes one argument in the listed order, then SchemeCategory is compared
    // without case; schemes flagged deleted in any of the four spellings of true drop out.
    @Override
    public List<AllScheme> getTargetScheme(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId, String type) {
        // The callers pass the source client's id, type and sub type, then the target client's id,
        // type and sub type, then the scheme category.
        return list(AllScheme.class, "SELECT * FROM `AllScheme` WHERE " + matches("SchClientId") + " AND " + matches("SchClientType") + " AND "
                + matches("SchSubClientType") + " AND " + matches("ToClient_Id") + " AND " + matches("ToClient_Type") + " AND " + matches("ToSubClientType")
                + " AND SchemeCategory = ? COLLATE NOCASE AND " + SCHEME_NOT_DELETED + " ORDER BY Id",
                clientId, clientType, date, productVariantId, categoryId, brandId, type);
    }

    // A row qualifies by naming one of the two clients, or by naming no client ('' or '0') while
    // naming one of the two client types. The arguments bound are, in order, the source id, the
    // target id, the source type and the target type.
    @Override
    public List<CustomPriceEntity> getTempCustomPrice(String clientType, String productVariantId, String batchId, String date, String categoryId, String brandId,
            String clientId, String plantId) {
        // The callers pass the source client's id, type and state, the target client's id, the
        // source contact type, the target type, contact type and state: the prices either side gets.
        return list(CustomPriceEntity.class, "SELECT * FROM `AllCustomPriceEntity` WHERE ClientId IN (?, ?)"
                + " OR (IFNULL(ClientId, '') IN ('', '0') AND ClientType IN (?, ?)) ORDER BY uid", clientType, date, productVariantId, brandId);
    }

    // Sixteen matches columns take one argument each in the listed order, then isUpcoming, then
    // today twice. Dates go through ymd and ymdArg on both sides of each comparison. With
    // isUpcoming true the start-date test drops out, but the end date must still be today or
    // later.
    @Override
    public List<Scheme> getTempScheme(String clientId, String clientType, boolean isUpcoming, String date, String productVariantId, String categoryId, String brandId,
            String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6,
            String info7) {
        // The callers pass the source id, type, the flag, the source state, the target id, source
        // contact type, target type and contact type, target city, zone and address category,
        // source city, zone and address category, target state, and both contact categories: the
        // schemes of that pair running today (or starting later too, with isUpcoming).
        return list(Scheme.class, "SELECT * FROM `AllScheme` WHERE " + matches("SchClientId") + " AND " + matches("SchClientType") + " AND "
                + matches("SchState") + " AND " + matches("ToClient_Id") + " AND " + matches("SchSubClientType") + " AND " + matches("ToClient_Type") + " AND "
                + matches("ToSubClientType") + " AND " + matches("ToClientCity") + " AND " + matches("ToClientZone") + " AND " + matches("ToLocationCategory")
                + " AND " + matches("SchCity") + " AND " + matches("SchZone") + " AND " + matches("LocationCategory") + " AND " + matches("ToClientState")
                + " AND " + matches("SchClientCategory") + " AND " + matches("ToClientCategory") + " AND " + SCHEME_NOT_DELETED
                + " AND (? = 1 OR " + ymd("SchemeStartDate") + " <= " + ymdArg() + ") AND " + ymdArg() + " <= " + ymd("SchemeEndDate") + " ORDER BY Id",
                clientId, clientType, date, productVariantId, categoryId, brandId, productCategory, productSubCategory, manufacturer, info1, info2, info3, info4,
                info5, info6, info7, isUpcoming, today("MM/dd/yyyy"), today("MM/dd/yyyy"));
    }

    @Override
    public List<String> getTerritory(String state, String city, String territory) {
        return poList("Territory", territory, -1);
    }

    // Territory values with the caller's row limit.
    @Override
    public List<String> getTerritorySingle(String state, String city, String territory, int limit) {
        return poList("Territory", territory, limit);
    }

    // Arguments follow the text: the id list for IN_ID_LIST, the excluded ids, then the amount
    // twice. With ids '4,9', 9 excluded and amount 500, scheme 4's slabs 100 to 0 and 600 to 0
    // leave the 100 slab, as 600 is not yet reached.
    @Override
    public SchemeDetails getTotalSaleAmtScheme(double amount, String date, String... schemeIds) {
        // The callers pass the scheme ids as one comma-separated string, then the ids to leave out.
        return one(SchemeDetails.class, "SELECT * FROM `SchemeDetails` WHERE " + IN_ID_LIST + " AND SchemeId NOT IN (" + marks(schemeIds.length) + ")"
                + " AND CAST(Minimum AS REAL) <= ? AND (CAST(IFNULL(Maximum, '0') AS REAL) = 0 OR ? <= CAST(Maximum AS REAL)) ORDER BY CAST(Minimum AS REAL) DESC LIMIT 1",
                date, schemeIds, amount, amount);
    }

    // The first row of totalSaleSchemes' order: the lowest slab of the matching scheme with the
    // lowest Id.
    @Override
    public SchemeDetails getTotalSaleAmtScheme(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId,
            String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6,
            String info7, String info8, String info9, String... schemeIds) {
        return one(SchemeDetails.class, totalSaleSchemes(schemeIds.length) + " LIMIT 1", clientId, clientType, date, productVariantId, categoryId, brandId,
                productCategory, productSubCategory, manufacturer, info1, info2, info3, info4, info5, info6, info7, info8, info9, schemeIds);
    }

    // Every slab of every matching scheme, by scheme Id and then rising Minimum.
    @Override
    public List<SchemeDetails> getTotalSaleAmtSchemeList(String clientId, String clientType, String date, String productVariantId, String categoryId,
            String brandId, String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5,
            String info6, String info7, String info8, String info9, String... schemeIds) {
        return list(SchemeDetails.class, totalSaleSchemes(schemeIds.length), clientId, clientType, date, productVariantId, categoryId, brandId,
                productCategory, productSubCategory, manufacturer, info1, info2, info3, info4, info5, info6, info7, info8, info9, schemeIds);
    }

    // Arguments follow runningSlabs: the ids, then the date twice; of the running schemes' slabs,
    // the one with the largest Maximum wins.
    @Override
    public SchemeDetails getTotalSaleAmtSchemeMax(String date, String... schemeIds) {
        return one(SchemeDetails.class, runningSlabs(schemeIds.length) + " ORDER BY CAST(d.Maximum AS REAL) DESC LIMIT 1", schemeIds, date, date);
    }

    // The running slab with the largest Minimum.
    @Override
    public SchemeDetails getTotalSaleAmtSchemeMaxMin(String date, String... schemeIds) {
        return one(SchemeDetails.class, runningSlabs(schemeIds.length) + " ORDER BY CAST(d.Minimum AS REAL) DESC LIMIT 1", schemeIds, date, date);
    }

    @Override
    public SchemeDetails getTotalSaleAmtSchemeMultiple(String date, String... schemeIds) {
        // The running slab with the largest Minimum among those flagged IsMultiple '1'.
        return one(SchemeDetails.class, runningSlabs(schemeIds.length) + " AND d.IsMultiple = '1' ORDER BY CAST(d.Minimum AS REAL) DESC LIMIT 1", schemeIds, date, date);
    }

    @Override
    public SchemeDetails getTotalSaleAmtSchemeUpcomingScheme(double amount, String date, String... schemeIds) {
        // As getTotalSaleAmtScheme(double, ...): the slab that a larger amount reaches next.
        return one(SchemeDetails.class, "SELECT * FROM `SchemeDetails` WHERE " + IN_ID_LIST + " AND SchemeId NOT IN (" + marks(schemeIds.length) + ")"
                + " AND CAST(Minimum AS REAL) > ? ORDER BY CAST(Minimum AS REAL) LIMIT 1", date, schemeIds, amount);
    }

    // Every slab above the amount, lowest first, so the first entry matches
    // getTotalSaleAmtSchemeUpcomingScheme.
    @Override
    public List<SchemeDetails> getTotalSaleAmtSchemeUpcomingSchemeList(double amount, String date, String... schemeIds) {
        return list(SchemeDetails.class, "SELECT * FROM `SchemeDetails` WHERE " + IN_ID_LIST + " AND SchemeId NOT IN (" + marks(schemeIds.length) + ")"
                + " AND CAST(Minimum AS REAL) > ? ORDER BY CAST(Minimum AS REAL)", date, schemeIds, amount);
    }

    @Override
    public List<String> getTown(String state, String city, String territory, String pinCode) {
        // Town values from poList keyed by the pin code, with no caller limit.
        return poList("Town", pinCode, -1);
    }

    @Override
    public List<String> getTownSingle(String state, String city, String territory, String pinCode, int limit) {
        return poList("Town", pinCode, limit);
    }

    @Override
    public UniqueIdClientEntity getUniqueIdClientEntity(String clientId) {
        // The callers pass the key of the page the row was stored for (AddressId).
        return one(UniqueIdClientEntity.class, "SELECT * FROM `UniqueIdClientEntity` WHERE AddressId = ? ORDER BY uid DESC LIMIT 1", clientId);
    }

    @Override
    public UniqueIdClientEntity getUniqueIdClientEntity(String clientId, String addressId) {
        // The callers pass the activity the row was stored for (LastActivity) second.
        return one(UniqueIdClientEntity.class, "SELECT * FROM `UniqueIdClientEntity` WHERE ClientId = ? AND LastActivity = ? ORDER BY uid DESC LIMIT 1",
                clientId, addressId);
    }

    // Every stored row, oldest uid first.
    @Override
    public List<UniqueIdClientEntity> getUniqueIdClientEntity() {
        return list(UniqueIdClientEntity.class, "SELECT * FROM `UniqueIdClientEntity` ORDER BY uid");
    }

    @Override
    public UniqueIdClientEntity getUniqueIdClientEntityConvert(String clientId) {
        // The caller passes a page key (AddressId).
        return one(UniqueIdClientEntity.class, "SELECT * FROM `UniqueIdClientEntity` WHERE AddressId = ? AND LastActivity = 'Convert' ORDER BY uid DESC LIMIT 1",
                clientId);
    }

    // The newest matching order line, by the order's rowid. A null and an empty batch compare as
    // equal on both sides, and the order must be the client's, carry the date prefix and hold that
    // VATApplicableOn value.
    @Override
    public String getVAT2ApplicableOn(String productVariantId, String batchId, String clientId, String date, String vatApplicable) {
        return string("SELECT o.VAT2ApplicableOn FROM `OrderDetailsEntity` o JOIN `OrderProductEntity` op ON op.Order_Id = o.Order_Id WHERE op.Variant_Id = ?"
                + " AND IFNULL(op.batchNo, '') = IFNULL(?, '') AND o.Client_Id = ? AND o.Order_Date LIKE ? || '%' AND o.VATApplicableOn = ? ORDER BY o.rowid DESC LIMIT 1",
                productVariantId, batchId, clientId, date, vatApplicable);
    }

    @Override
    public ProductVariantEntity getVariantData(String menu, String productVariantId) {
        // The variant only when it belongs to the given productRoute.
        return one(ProductVariantEntity.class, "SELECT * FROM `ProductVariantEntity` WHERE productRoute = ? AND VariantId = ? LIMIT 1", menu, productVariantId);
    }

    @Override
    public int getVariantId(String productVariantName) {
        // VariantId is cast to an integer and read through count.
        return count("SELECT CAST(VariantId AS INTEGER) FROM `ProductVariantEntity` WHERE variantName = ? LIMIT 1", productVariantName);
    }

    @Override
    public String getVariantName(String productVariantId, String batchId) {
        // With no batch given, any variant row qualifies; with one, the variant must have an audit
        // row of that batch.
        return string("SELECT p.variantName FROM `ProductVariantEntity` p WHERE p.VariantId = ? AND (IFNULL(?, '') = '' OR EXISTS (SELECT 1 FROM `AuditInventory` a"
                + " WHERE a.variantId = p.VariantId AND a.batchNo = ?)) LIMIT 1", productVariantId, batchId, batchId);
    }

    @Override
    public List<String> getVariantNameList(String productVariantId, String clientId, String date, String batchId) {
        // The callers pass the four choices made before: category, brand, model and product name.
        return strings("SELECT DISTINCT variantName FROM `ProductVariantEntity` WHERE productCategory = ? AND brand = ? AND productName = ? AND productName = ?"
                + " ORDER BY variantName", productVariantId, clientId, date, batchId);
    }

    @Override
    public int increaseBeatCount(String beatId) {
        // A null BeatCount starts from 0, so its first increase gives 1; the return value is the
        // number of rows changed.
        return exec("UPDATE `BeatEntity` SET BeatCount = CAST(IFNULL(BeatCount, '0') AS INTEGER) + 1 WHERE ID = ?", beatId);
    }

    @Override
    public long[] insertActivityWorkFlowList(List<ActivityDynamicWorkFlow> activityDynamicWorkFlows) {
        // Rows are replaced on dynamicId, parentId and pageName together, so a resync of the same
        // workflow step does not pile up copies.
        return replaceAll(activityDynamicWorkFlows, "dynamicId", "parentId", "pageName");
    }

    @Override
    public long[] insertAllCustomPriceData(List<AllCustomPriceEntity> allCustomPriceEntities) {
        return insertAll(allCustomPriceEntities);
    }

    @Override
    public long insertAuditInventory(AuditInventory auditInventory) {
        return insert(auditInventory);
    }

    @Override
    public long[] insertAuditInventoryList(List<AuditInventory> auditInventories) {
        return insertAll(auditInventories);
    }

    @Override
    public long[] insertAuditInventoryTempList(List<AuditInventoryTemp> auditInventoryTemps) {
        return insertAll(auditInventoryTemps);
    }

    @Override
    public long insertBeatDetailsEntity(BeatDetailsEntity beatDetailsEntity) {
        // The single row goes through the list form to share its delete-then-insert; [0] is its
        // new row id.
        return replaceAll(Collections.singletonList(beatDetailsEntity), "BId", "Client_Id")[0];
    }

    @Override
    public long[] insertBeatDetailsEntity(List<BeatDetailsEntity> beatDetailsEntities) {
        return replaceAll(beatDetailsEntities, "BId", "Client_Id");
    }

    @Override
    public long[] insertBeatEntity(List<BeatEntity> beatEntities) {
        // A beat is replaced by ID alone.
        return replaceAll(beatEntities, "ID");
    }

    @Override
    public long[] insertCategorySelectionEntity(List<CategorySelectionEntity> categorySelectionEntities) {
        return insertAll(categorySelectionEntities);
    }

    @Override
    public void insertClientContactCallBeanData(ClientContactCallBean clientContactCallBean) {
        insert(clientContactCallBean);
    }

    @Override
    public long[] insertClientContactCallBeanData(List<ClientContactCallBean> clientContactCallBeans) {
        return insertAll(clientContactCallBeans);
    }

    @Override
    public long[] insertClientCountEntity(ArrayList<ClientCountEntity> clientCountEntities) {
        return insertAll(clientCountEntities);
    }

    @Override
    public long insertClientData(ClientEntity clientEntity) {
        return insert(clientEntity);
    }

    @Override
    public long[] insertClientData(List<ClientEntity> clientEntities) {
        return insertAll(clientEntities);
    }

    @Override
    public long[] insertClientFormLastNodeSubmitted(List<ClientFormLastNodeSubmittedEntity> clientLastNode) {
        // Four key columns, customId among them, decide which stored rows a new one replaces.
        return replaceAll(clientLastNode, "client_Id", "pageName", "dynamicTableValueId", "customId");
    }

    @Override
    public long insertClientLastActivity(ClientLastActivityEntity clientLastActivityEntity) {
        // The single row shares the list form's replacement on Comm_Id, Client_Id and
        // ActivityType; [0] is its row id.
        return replaceAll(Collections.singletonList(clientLastActivityEntity), "Comm_Id", "Client_Id", "ActivityType")[0];
    }

    @Override
    public long[] insertClientLastActivity(List<ClientLastActivityEntity> clientLastActivityEntities) {
        return replaceAll(clientLastActivityEntities, "Comm_Id", "Client_Id", "ActivityType");
    }

    @Override
    public long[] insertCollectionData(ArrayList<GeneralCollectEntity> generalCollectEntities) {
        return insertAll(generalCollectEntities);
    }

    @Override
    public long insertCustomPriceData(CustomPriceEntity customPriceEntity) {
        return insert(customPriceEntity);
    }

    @Override
    public long[] insertCustomPriceData(List<CustomPriceEntity> customPriceEntities) {
        return insertAll(customPriceEntities);
    }

    @Override
    public long insertDataStorageToSync(DataStorageEntity dataStorageEntity) {
        return insert(dataStorageEntity);
    }

    @Override
    public long[] insertDataStorageToSync(List<DataStorageEntity> dataStorageEntities) {
        return insertAll(dataStorageEntities);
    }

    @Override
    public long[] insertDynamicFormContent(List<DynamicFormContent> dynamicFormContents) {
        return replaceAll(dynamicFormContents, "id", "pageName", "clientType");
    }

    @Override
    public long insertDynamicFormEvent(DynamicFormEvent dynamicFormEvent) {
        return insert(dynamicFormEvent);
    }

    @Override
    public long[] insertDynamicFormEvent(ArrayList<DynamicFormEvent> dynamicFormEvents) {
        return insertAll(dynamicFormEvents);
    }

    @Override
    public long[] insertEmployeePreference(List<EmployeePreferenceEntity> employeePreferenceEntities) {
        return replaceAll(employeePreferenceEntities, "Id");
    }

    @Override
    public long insertFieldActivity(FieldActivityChildEntity fieldActivityChildEntity) {
        return insert(fieldActivityChildEntity);
    }

    @Override
    public long[] insertFieldActivityChildEntity(List<FieldActivityChildEntity> fieldActivityChildEntities) {
        return insertAll(fieldActivityChildEntities);
    }

    @Override
    public long insertFileCollectionData(GeneralCollectEntity generalCollectEntity) {
        return insert(generalCollectEntity);
    }

    @Override
    public long[] insertFocusProductData(ArrayList<FocusProductEntity> focusProductEntities) {
        // A focus entry is replaced per focus, variant and client.
        return replaceAll(focusProductEntities, "FocusId", "ProductVariantId", "ClientId");
    }

    @Override
    public long[] insertGeneralData(ArrayList<GeneralDataEntity> generalDataList) {
        // Replaced on the same four columns as poList rows.
        return replaceAll(generalDataList, "GroupName", "Name", "Value", "ParentValue");
    }

    @Override
    public long insertMBQ(MBQ mbq) {
        return insert(mbq);
    }

    @Override
    public long[] insertMBQ(List<MBQ> mbqList) {
        return insertAll(mbqList);
    }

    @Override
    public long insertMultipleCheckInAndOutData(MultipleCheckInCheckOutEntity multipleCheckInCheckOutEntity) {
        return insert(multipleCheckInCheckOutEntity);
    }

    @Override
    public long insertMyDataAddressBean(AddressBean addressBean) {
        return insert(addressBean);
    }

    @Override
    public long[] insertMyDataAddressBean(List<AddressBean> addressBeans) {
        return insertAll(addressBeans);
    }

    @Override
    public long insertMyDataBean(MyDataBean myDataBean) {
        // Goes through the list form so the client's earlier row is removed too; [0] is the new
        // row id.
        return insertMyDataBean(Collections.singletonList(myDataBean))[0];
    }

    @Override
    public long[] insertMyDataBean(List<MyDataBean> myDataBeans) {
        // MyDataBean has no key: a client's earlier row goes before its new one is written.
        __db.beginTransaction();
        try {
            for (MyDataBean myDataBean : myDataBeans) {
                // Each bean's two ids are bound twice to fill SAME_CLIENT's two pairs. Every
                // delete runs before the insert, so two beans for one client in the same list are
                // both written.
                exec("DELETE FROM `MyDataBean` WHERE " + SAME_CLIENT, myDataBean.getClient_Id(), myDataBean.getCustomClientId(), myDataBean.getClient_Id(),
                        myDataBean.getCustomClientId());
            }
            long[] ids = insertAll(myDataBeans);
            // Without this call endTransaction rolls the deletes back, so an exception from
            // insertAll leaves the old rows in place.
            __db.setTransactionSuccessful();
            return ids;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertMyDataBeanIgnore(List<MyDataBean> myDataBeans) {
        // A client that already has a row (one kept for its check-in) keeps it; -1 stands for a row not written.
        long[] ids = new long[myDataBeans.size()];
        __db.beginTransaction();
        try {
            for (int i = 0; i < ids.length; i++) {
                MyDataBean myDataBean = myDataBeans.get(i);
                // The count sees rows inserted earlier in this loop within the same transaction,
                // so a second bean for the same client in one list also gets -1.
                boolean present = count("SELECT COUNT(*) FROM `MyDataBean` WHERE " + SAME_CLIENT, myDataBean.getClient_Id(), myDataBean.getCustomClientId(),
                        myDataBean.getClient_Id(), myDataBean.getCustomClientId()) > 0;
                // The slot starts at 0 and is set to -1 or the new row id.
                ids[i] = present ? -1 : insert(myDataBean);
            }
            __db.setTransactionSuccessful();
            return ids;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertOrderFavouriteData(ArrayList<OrderFavourite> orderFavourites) {
        return insertAll(orderFavourites);
    }

    @Override
    public long insertOrderProductData(OrderProductEntity orderProductEntity) {
        // The single line is replaced through ORDER_LINE like the list form; [0] is its row id.
        return replaceAll(Collections.singletonList(orderProductEntity), ORDER_LINE)[0];
    }

    @Override
    public long[] insertOrderProductData(List<OrderProductEntity> orderProductEntities) {
        return replaceAll(orderProductEntities, ORDER_LINE);
    }

    @Override
    public long[] insertOrderTrackData(List<OrderTrackEntity> orderTrackEntities) {
        // A tracking entry is replaced per order, status and added date, so one status can appear
        // at several times.
        return replaceAll(orderTrackEntities, "Order_Id", "Status", "AddedDate");
    }

    @Override
    public long insertOrderTrackEntity(OrderTrackEntity orderTrackEntity) {
        return insert(orderTrackEntity);
    }

    @Override
    public long[] insertPaymentDetailsData(ArrayList<PaymentDetails> paymentDetails) {
        return insertAll(paymentDetails);
    }

    @Override
    public long[] insertProductCompetitorEntity(List<ProductCompetitorEntity> productCompetitorEntities) {
        // Replaced per variant, competitor name and value.
        return replaceAll(productCompetitorEntities, "ProductVariantId", "Name", "Value");
    }

    @Override
    public long insertProductOrderData(OrderDetailsEntity orderDetails) {
        return insert(orderDetails);
    }

    @Override
    public long[] insertProductOrderData(ArrayList<OrderDetailsEntity> orderDetailsEntities) {
        // The server's copies of orders (Order_Id the server's id, VAT2ApplicableOn the app's):
        // the phone's own synced copy of each, with its lines, gives way to it.
        for (OrderDetailsEntity order : orderDetailsEntities) {
            // An order without an app id has no phone copy to look for and is inserted as it
            // comes.
            if (order.getVAT2ApplicableOn() != null && !order.getVAT2ApplicableOn().isEmpty()) {
                // Finds synced rows with the same app id but a different Order_Id; the server row
                // itself, sharing the incoming Order_Id, is not among them.
                String phoneCopy = "SELECT Order_Id FROM `OrderDetailsEntity` WHERE VAT2ApplicableOn = ? AND Order_Id != ? AND isSync = 1";
                // Lines go first: their subquery reads OrderDetailsEntity, so deleting the orders
                // first would leave those lines behind, matched by nothing.
                exec("DELETE FROM `OrderProductEntity` WHERE Order_Id IN (" + phoneCopy + ")", order.getVAT2ApplicableOn(), order.getOrder_Id());
                exec("DELETE FROM `OrderDetailsEntity` WHERE Order_Id IN (" + phoneCopy + ")", order.getVAT2ApplicableOn(), order.getOrder_Id());
            }
        }
        // Every incoming order is inserted, with or without an app id.
        return insertAll(orderDetailsEntities);
    }

    @Override
    public long[] insertProductVariantData(ArrayList<ProductVariantEntity> productVariantList) {
        return insertAll(productVariantList);
    }

    @Override
    public long[] insertProductVariantInventorySchemeCustomPriceEntity(ArrayList<ProductVariantInventorySchemeCustomPriceEntity> productVariantList) {
        return insertAll(productVariantList);
    }

    @Override
    public long[] insertSLASystem(List<SLASystemEntity> slaEntities) {
        return insertAll(slaEntities);
    }

    @Override
    public long[] insertScheme(List<Scheme> schemes) {
        // A scheme is replaced by SchemeId alone.
        return replaceAll(schemes, "SchemeId");
    }

    @Override
    public long[] insertSchemeDetails(List<SchemeDetails> schemeDetails) {
        // A slab is replaced by its Id within its scheme.
        return replaceAll(schemeDetails, "Id", "SchemeId");
    }

    @Override
    public long[] insertSchemeMain(List<AllScheme> allSchemes) {
        // Main scheme rows are likewise replaced by SchemeId.
        return replaceAll(allSchemes, "SchemeId");
    }

    @Override
    public long[] insertSchemePattern(List<SchemePattern> schemePatterns) {
        return insertAll(schemePatterns);
    }

    @Override
    public long[] insertTagsBean(List<TagsBean> tagsBeans) {
        return insertAll(tagsBeans);
    }

    @Override
    public long insertUniqueIdClientEntity(UniqueIdClientEntity uniqueIdClientEntity) {
        return insert(uniqueIdClientEntity);
    }

    @Override
    public int minusBeatCount(String beatId) {
        // No floor: a count of 0 becomes -1, and a null count also gives -1.
        return exec("UPDATE `BeatEntity` SET BeatCount = CAST(IFNULL(BeatCount, '0') AS INTEGER) - 1 WHERE ID = ?", beatId);
    }

    @Override
    public List<MyDataBean> nonSynClientCheckInMyDataBean() {
        // Clients checked in (CheckIn set and not '0') that still have no server id.
        return list(MyDataBean.class, "SELECT * FROM `MyDataBean` WHERE IFNULL(CheckIn, '') NOT IN ('', '0') AND IFNULL(Client_Id, '0') IN ('', '0')");
    }

    @Override
    public long paymentDetails(PaymentDetails paymentDetails) {
        return insert(paymentDetails);
    }

    @Override
    public int pendingCountSyncData() {
        // The API rows of every group (all rows but the "MobileSync" group rows) not yet done.
        return count("SELECT COUNT(*) FROM `SyncDataEntity` WHERE Type != 'MobileSync' AND " + SYNC_PENDING);
    }

    @Override
    public int pendingCountSyncData(String type, String status) {
        // The callers pass the group name and the type of the group's own row, as to
        // getPendingSyncData: the group's API rows not yet done.
        return count("SELECT COUNT(*) FROM `SyncDataEntity` WHERE GroupName = ? AND Type != ? AND " + SYNC_PENDING, type, status);
    }

    @Override
    public long[] poList(List<GeneralDataPoListEntity> poList) {
        // Replaced on GroupName, Name, Value and ParentValue, like GeneralDataEntity rows.
        return replaceAll(poList, "GroupName", "Name", "Value", "ParentValue");
    }

    @Override
    public long[] syncDataEntity(List<SyncDataEntity> syncDataEntity) {
        return insertAll(syncDataEntity);
    }

    @Override
    public int totalCountSyncData(String status, String type) {
        // The caller passes the group name and the type of the group's own row, as to
        // pendingCountSyncData: all the group's API rows.
        return count("SELECT COUNT(*) FROM `SyncDataEntity` WHERE GroupName = ? AND Type != ?", status, type);
    }

    @Override
    public int updateAddressBeanSync(String addressId, boolean isSynced) {
        // The one id is bound twice, so the row is found by its server id or its custom id.
        return exec("UPDATE `AddressBean` SET isSync = ? WHERE AddressId = ? OR CustomAddressId = ?", isSynced, addressId, addressId);
    }

    @Override
    public void updateAuditInventory(boolean isSynced, String clientId) {
        // Marks every audit row of the client with the given sync state.
        exec("UPDATE `AuditInventory` SET isSync = ? WHERE clientid = ?", isSynced, clientId);
    }

    @Override
    public void updateAuditSynced() {
        // Marks every unsynced audit row as synced.
        exec("UPDATE `AuditInventory` SET isSync = 1 WHERE isSync = 0");
    }

    @Override
    public void updateAuditSynced(int id) {
        exec("UPDATE `AuditInventory` SET isSync = 1 WHERE auditInventoryID = ?", id);
    }

    @Override
    public int updateClientEntity(ClientEntity clientEntity) {
        return update(clientEntity);
    }

    @Override
    public void updateClientEntity(String clientId, String clientCheckId) {
        // Sets ClientCheckId on the client found by ClientId.
        exec("UPDATE `ClientEntity` SET ClientCheckId = ? WHERE ClientId = ?", clientCheckId, clientId);
    }

    @Override
    public void updateClientFormLastNodeSubmittedEntity(List<ClientFormLastNodeSubmittedEntity> clientLastNode) {
        for (ClientFormLastNodeSubmittedEntity entity : clientLastNode) {
            // Rows are found by three columns, unlike the four replaceAll keys on insert, so rows
            // differing only in customId are all overwritten with this entity's values.
            updateRow(entity, "client_Id = ? AND pageName = ? AND dynamicTableValueId = ?", entity.getClient_Id(), entity.getPageName(),
                    entity.getDynamicTableValueId());
        }
    }

    @Override
    public int updateClientLastActivity(String clientId, String type, String status, String date) {
        // Updates both status and date of that activity type's row for the client; returns rows
        // changed.
        return exec("UPDATE `ClientLastActivityEntity` SET Status = ?, Comm_Date = ? WHERE Client_Id = ? AND ActivityType = ?", status, date, clientId, type);
    }

    @Override
    public void updateClientSource(String clientId, String clientSource, String addressId) {
        // The caller passes the source first, then the client's id and its custom id.
        exec("UPDATE `ClientEntity` SET ClientSource = ? WHERE ClientId IN (?, ?)", clientId, clientSource, addressId);
    }

    @Override
    public void updateClientStatus(String clientId, String status, String addressId) {
        // The callers pass the status first, then the client's id and its custom id.
        exec("UPDATE `ClientEntity` SET ClientStatus = ? WHERE ClientId IN (?, ?)", clientId, status, addressId);
    }

    @Override
    public void updateClientStatusVerified(String clientId, String status, String addressId) {
        // The caller passes the verified flag first, then the client's id and its custom id.
        exec("UPDATE `ClientEntity` SET ClientCheckId = ? WHERE ClientId IN (?, ?)", clientId, status, addressId);
    }

    @Override
    public void updateClientdivision(String clientId, String division, String addressId) {
        // The row must match both ClientId and AddressId.
        exec("UPDATE `ClientEntity` SET ClientDivision = ? WHERE ClientId = ? AND AddressId = ?", division, clientId, addressId);
    }

    @Override
    public void updateCustomPrice(String productVariantId) {
        // Deactivates every custom price of the variant, with IsActive stored as the text '0'.
        exec("UPDATE `CustomPriceEntity` SET IsActive = '0' WHERE ProductVariantId = ?", productVariantId);
    }

    @Override
    public int updateDataStorageEntity(DataStorageEntity dataStorageEntity) {
        return update(dataStorageEntity);
    }

    @Override
    public void updateDataStorageEntityKeyWord(String keyword, String key, String flag) {
        // The callers pass the old keyword, the new keyword and the client id of the rows.
        exec("UPDATE `DataStorageEntity` SET Keyword = ? WHERE Keyword = ? AND ClintId = ?", key, keyword, flag);
    }

    @Override
    public void updateDisplayImageEntity(List<DisplayImageEntity> displayImageEntities) {
        for (DisplayImageEntity entity : displayImageEntities) {
            // Each image row is found by Client_Id and Id together.
            updateRow(entity, "Client_Id = ? AND Id = ?", entity.getClient_Id(), entity.getId());
        }
    }

    @Override
    public int updateDynamicFormEvent(String formId, String clientId) {
        // The caller passes an event id and the event's new status.
        return exec("UPDATE `DynamicFormEvent` SET EventStatus = ? WHERE EventID = ?", clientId, formId);
    }

    @Override
    public int updateDynamicFormEvent(String formId, String eventStatus, String nodeId) {
        // The event must match both form and node.
        return exec("UPDATE `DynamicFormEvent` SET EventStatus = ? WHERE FormId = ? AND NodeId = ?", eventStatus, formId, nodeId);
    }

    @Override
    public void updateDynamicFormEvent(DynamicFormEvent dynamicFormEvent) {
        update(dynamicFormEvent);
    }

    @Override
    public int updateEmployeePreference(EmployeePreferenceEntity employeePreferenceEntity) {
        return update(employeePreferenceEntity);
    }

    @Override
    public void updateFileCollectionData(boolean uploaded, String clientId) {
        // Sets the sync flag on every collection row of the client.
        exec("UPDATE `GeneralCollectEntity` SET isSync = ? WHERE Client_Id = ?", uploaded, clientId);
    }

    @Override
    public void updateGeneralData(ArrayList<GeneralDataEntity> generalDataEntities) {
        // Each entity is written through update, one call per row.
        for (GeneralDataEntity entity : generalDataEntities) {
            update(entity);
        }
    }

    @Override
    public int updateMyDataBean(MyDataBean myDataBean) {
        // Every mapped column is overwritten on every row of the client, found by server id or
        // custom id.
        return updateRow(myDataBean, SAME_CLIENT, myDataBean.getClient_Id(), myDataBean.getCustomClientId(), myDataBean.getClient_Id(),
                myDataBean.getCustomClientId());
    }

    @Override
    public int updateMyDataBean(String clientId, String date) {
        // Matches Client_Id only, so a row known only by its custom id stays unchanged.
        return exec("UPDATE `MyDataBean` SET LastVisit = ? WHERE Client_Id = ?", date, clientId);
    }

    @Override
    public void updateMyDataBeanAfterSLA(String clientId, String date, String type, String status) {
        // The callers pass the client's id and custom id, then its two client types.
        exec("UPDATE `MyDataBean` SET Client_Type = ?, Client_Type1 = ? WHERE " + SAME_CLIENT, type, status, clientId, date, clientId, date);
    }

    @Override
    public void updateMyDataBeanByClient(String clientId, String date, String type, String flag, String status, String remark) {
        // The callers pass the client's id and custom id, then the address, the address count,
        // the address image and the coordinates.
        exec("UPDATE `MyDataBean` SET Address = ?, AddressCount = ?, AddressImage = ?, Coord = ? WHERE " + SAME_CLIENT, type, flag, status, remark,
                clientId, date, clientId, date);
    }

    @Override
    public void updateMyDataBeanCheckInCheckOut(String location, String clientId, String date) {
        // The callers pass the client's id and custom id, then the check-in value.
        exec("UPDATE `MyDataBean` SET CheckIn = ? WHERE " + SAME_CLIENT, date, location, clientId, location, clientId);
    }

    @Override
    public void updateMyDataBeanFlag(String flag, String clientId, String date) {
        // The caller passes the client's id and custom id, then the flag.
        exec("UPDATE `MyDataBean` SET Flag = ? WHERE " + SAME_CLIENT, date, flag, clientId, flag, clientId);
    }

    @Override
    public int updateMyDataBeanInActiveStatus(String clientId) {
        // The one id is bound four times, so it can match the server id or the custom id.
        return exec("UPDATE `MyDataBean` SET ClientStatus = 'InActive' WHERE " + SAME_CLIENT, clientId, clientId, clientId, clientId);
    }

    @Override
    public int updateMyDataBeanKycStatus(String clientId) {
        return exec("UPDATE `MyDataBean` SET KYC_Status = '1' WHERE " + SAME_CLIENT, clientId, clientId, clientId, clientId);
    }

    @Override
    public int updateMyDataBeanLastOrder(String date, String clientId) {
        // Matches Client_Id only, as in updateMyDataBean(String, String).
        return exec("UPDATE `MyDataBean` SET LastOrder = ? WHERE Client_Id = ?", date, clientId);
    }

    @Override
    public int updateMyDataBeanLastSale(String date, String clientId) {
        return exec("UPDATE `MyDataBean` SET LastSale = ? WHERE Client_Id = ?", date, clientId);
    }

    @Override
    public void updateMyDataBeanNumberOfRetailersServiced(String count, String clientId, String date) {
        // Only the client's rows created on the given date prefix change.
        exec("UPDATE `MyDataBean` SET NumberOfRetailersServiced = ? WHERE Client_Id = ? AND CreatedTime LIKE ? || '%'", count, clientId, date);
    }

    @Override
    public void updateOTPVerifiedMyDataBean(String clientId, String date, String status) {
        // The caller passes the verified flag first, then the client's id and its custom id.
        exec("UPDATE `MyDataBean` SET OTP_Verified = ? WHERE " + SAME_CLIENT, clientId, date, status, date, status);
    }

    @Override
    public int updateOrderCancellation(String orderId, String clientId, boolean isSynced) {
        // Marks the client's order deleted with the text 'TRUE' and sets its sync flag.
        return exec("UPDATE `OrderDetailsEntity` SET IsDeleted = 'TRUE', isSync = ? WHERE Order_Id = ? AND Client_Id = ?", isSynced, orderId, clientId);
    }

    @Override
    public int updateOrderProductData(OrderProductEntity orderProductEntity) {
        // IFNULL lets a null and an empty batch match each other; comboId uses plain =, so a null
        // comboId matches no row.
        return updateRow(orderProductEntity, "Order_Id = ? AND Variant_Id = ? AND IFNULL(batchNo, '') = IFNULL(?, '') AND comboId = ?",
                orderProductEntity.getOrder_Id(), orderProductEntity.getVariant_Id(), orderProductEntity.getBatchNo(), orderProductEntity.getComboId());
    }

    @Override
    public int updateOrderProductData(String orderId, String status) {
        // Sets IsReturn on every line of the order.
        return exec("UPDATE `OrderProductEntity` SET IsReturn = ? WHERE Order_Id = ?", status, orderId);
    }

    @Override
    public int updateOrderTrackEntity(String orderNumber) {
        // Marks the order's tracking rows synced.
        return exec("UPDATE `OrderTrackEntity` SET isSync = 1 WHERE Order_Id = ?", orderNumber);
    }

    @Override
    public void updatePaymentDetails(String paymentId, String status) {
        exec("UPDATE `PaymentDetails` SET IsActive = ? WHERE Payment_Id = ?", status, paymentId);
    }

    @Override
    public void updatePaymentDetailsSync(PaymentDetails paymentDetails) {
        // Copies the object's sync flag to the stored row, found by Payment_Id.
        exec("UPDATE `PaymentDetails` SET isSync = ? WHERE Payment_Id = ?", paymentDetails.isSync(), paymentDetails.getPayment_Id());
    }

    @Override
    public void updatePaymentDetailsSync(String paymentId, String status) {
        exec("UPDATE `PaymentDetails` SET isSync = 1, IsActive = ? WHERE Payment_Id = ?", status, paymentId);
    }

    @Override
    public int updateProductOrderData(String orderId) {
        // Flags the order unsynced again.
        return exec("UPDATE `OrderDetailsEntity` SET isSync = 0 WHERE Order_Id = ?", orderId);
    }

    @Override
    public int updateProductOrderData(String orderId, String status, boolean isSynced, boolean isCancelled) {
        // The callers pass the order's id on the server or the app's own id (VAT2ApplicableOn).
        return exec("UPDATE `OrderDetailsEntity` SET IsActive = ?, isSync = ?, IsDeleted = ? WHERE Order_Id = ? OR VAT2ApplicableOn = ?", status, isSynced,
                isCancelled ? "TRUE" : "FALSE", orderId, orderId);
    }

    @Override
    public void updateProductOrderData(OrderDetailsEntity orderDetailsEntity) {
        update(orderDetailsEntity);
    }

    @Override
    public void updateProductOrderData(List<OrderDetailsEntity> orderDetailsEntities) {
        for (OrderDetailsEntity orderDetailsEntity : orderDetailsEntities) {
            update(orderDetailsEntity);
        }
    }

    @Override
    public int updateProductOrderDataFalse(boolean isSynced, String status) {
        // The callers pass an order id as status.
        return exec("UPDATE `OrderDetailsEntity` SET isSync = ? WHERE Order_Id = ?", isSynced, status);
    }

    @Override
    public int updateProductOrderDataSync(String orderId) {
        // Flags the order synced.
        return exec("UPDATE `OrderDetailsEntity` SET isSync = 1 WHERE Order_Id = ?", orderId);
    }

    @Override
    public int updateProductOrderDetailsData(ArrayList<OrderProductEntity> orderProductEntities) {
        int changed = 0;
        for (OrderProductEntity orderProductEntity : orderProductEntities) {
            // Sums the rows changed per line, so the total can exceed the list size when several
            // stored rows share a line's key.
            changed += updateOrderProductData(orderProductEntity);
        }
        return changed;
    }

    @Override
    public void updateProductOrderDetailsData(OrderProductEntity orderProductEntity) {
        updateOrderProductData(orderProductEntity);
    }

    @Override
    public int updateSyncDataEntityDoneStatus(String type, String key, String status) {
        // The callers pass the group name, the status and the type of the group's own row, before
        // the group runs again: that row and the group's API rows, so getPendingSyncData finds them.
        return exec("UPDATE `SyncDataEntity` SET SyncStatus = ? WHERE GroupName = ? AND (Type = ? OR Type = GroupName)", key, type, status);
    }

    @Override
    public int updateSyncDataEntityDoneStatus(String type, String key, String status, String date) {
        // Stamps the status and done time on the row found by Type and ApiName.
        return exec("UPDATE `SyncDataEntity` SET SyncStatus = ?, DoneTime = ? WHERE Type = ? AND ApiName = ?", status, date, type, key);
    }

    @Override
    public int updateSyncDataEntityDoneStatus(String type, String key, String status, String date, String syncType) {
        return exec("UPDATE `SyncDataEntity` SET SyncStatus = ?, DoneTime = ?, SyncType = ? WHERE Type = ? AND ApiName = ?", status, date, syncType, type, key);
    }

    @Override
    public int updateSyncDataEntityDoneTime(String type, String doneTime) {
        // The caller passes the group name and its last sync time: the group's own row, whose
        // LastSyncTime the sync list shows.
        return exec("UPDATE `SyncDataEntity` SET DoneTime = ?, LastSyncTime = ? WHERE GroupName = ? AND Type = 'MobileSync'", doneTime, doneTime, type);
    }

    @Override
    public int updateSyncDataEntityProgress(String type) {
        // A null SyncDone stays null, as NULL + 1 is NULL in SQL.
        return exec("UPDATE `SyncDataEntity` SET SyncDone = SyncDone + 1 WHERE Type = ?", type);
    }

    // A scheme counts as deleted when IsDeleted holds '1' or one of three spellings of true; null
    // and any other value count as live.
    private static final String SCHEME_NOT_DELETED = "IFNULL(IsDeleted, '') NOT IN ('1', 'true', 'True', 'TRUE')";

    /** A sync API row not yet done: "0" never synced, "1" failed; "2" is done. */
    private static final String SYNC_PENDING = "IFNULL(SyncStatus, '') != '2'";

    /** The MyDataBean rows of a client: two ids, then the same two again (server id or custom id). */
    private static final String SAME_CLIENT = "((IFNULL(Client_Id, '') NOT IN ('', '0') AND Client_Id IN (?, ?))"
            + " OR (IFNULL(CustomClientId, '') != '' AND CustomClientId IN (?, ?)))";

    /** The columns that tell one order line from another. */
    private static final String[] ORDER_LINE = {"Order_Id", "Variant_Id", "batchNo", "comboId"};

    /** SchemeDetails of the schemes in a bound comma-separated id list. */
    private static final String IN_ID_LIST = "(',' || ? || ',') LIKE ('%,' || SchemeId || ',%')";

    /** Audit rows a: each variant's latest row of the bound client. */
    private static final String LATEST_AUDIT = "a.auditInventoryID IN (SELECT MAX(auditInventoryID) FROM `AuditInventory` WHERE clientid = ? GROUP BY variantId)";

    /** A variant p with the stock columns of its audit row a (see inventoryJoin). */
    private static final String INVENTORY = "p.*, a.clientid AS clientId, IFNULL(a.inhand, '0') AS inhand, a.received AS received,"
            + " a.createdDate AS createdDateAuditInventory, a.inventoryType AS inventoryType, a.comments AS comments, a.category AS category, a.c1 AS c1,"
            + " a.c2 AS c2, a.c3 AS c3, a.c4 AS c4, a.c5 AS c5, a.c1Info AS c1Info, a.c2Info AS c2Info, a.c3Info AS c3Info, a.c4Info AS c4Info,"
            + " a.c5Info AS c5Info, a.C1LastActivity AS C1LastActivity, a.C2LastActivity AS C2LastActivity, a.C3LastActivity AS C3LastActivity,"
            + " a.C4LastActivity AS C4LastActivity, a.C5LastActivity AS C5LastActivity, a.batchNo AS batchNo, a.expiryDate AS expiryDate,"
            + " a.purchaseInvoice AS purchaseInvoice, a.purchaseDate AS purchaseDate";

    /** The latest audit row a of variant p for the bound client, narrowed by more conditions on b. */
    private static String inventoryJoin(String conditions) {
        // The conditions land inside the subquery after b.clientid, so their placeholders follow
        // the client id. MAX picks the newest matching audit row: rows 3 and 7 of the variant give
        // 7. A batch filter changes which row counts as latest, not which variants return.
        return " LEFT JOIN `AuditInventory` a ON a.auditInventoryID = (SELECT MAX(b.auditInventoryID) FROM `AuditInventory` b WHERE b.variantId = p.VariantId"
                + " AND b.clientid = ?" + conditions + ")";
    }

    private static String sumOf(String column) {
        // sumOf("c1") gives a text column c1 holding the integer total, or '0' when the sum is
        // null because no row matched.
        return "CAST(IFNULL(SUM(CAST(a." + column + " AS INTEGER)), 0) AS TEXT) AS " + column;
    }

    /**
     * The slab whose blocks a quantity is counted in: reached by the quantity, meeting condition,
     * and, below a bound other than 0, smaller than the bound's block. A slab's block is its
     * maximum, or its minimum when the maximum is 0.
     */
    private SchemeDetails blockSlab(String condition, String schemeId, int quantity, int bound) {
        // A slab of 10 to 0 has block 10, and one of 20 to 30 has block 30.
        String block = "(CASE WHEN CAST(IFNULL(Maximum, '0') AS REAL) = 0 THEN CAST(Minimum AS REAL) ELSE CAST(Maximum AS REAL) END)";
        // With those two slabs, quantity 25 and bound 0 pick the 20 slab; bound 30 excludes it (30
        // < 30 fails), leaving the 10 slab.
        return one(SchemeDetails.class, "SELECT * FROM `SchemeDetails` WHERE SchemeId = ? AND " + condition + " AND CAST(Minimum AS REAL) <= ?"
                + " AND (? = 0 OR " + block + " < ?) ORDER BY CAST(Minimum AS REAL) DESC LIMIT 1", schemeId, quantity, bound, bound);
    }

    /** Slabs of the schemes running on a bound MM/dd/yyyy date, ids bound first. */
    private static String runningSlabs(int ids) {
        // The marks placeholders come first, then the same date is compared against start and end,
        // so callers pass the ids, then the date twice.
        return "SELECT d.* FROM `SchemeDetails` d JOIN `Scheme` s ON s.SchemeId = d.SchemeId WHERE s.SchemeId IN (" + marks(ids) + ") AND "
                + ymd("s.SchemeStartDate") + " <= " + ymdArg() + " AND " + ymdArg() + " <= " + ymd("s.SchemeEndDate");
    }

    /**
     * Slabs of the schemes for a source and target pair and a product, bound in the order of the
     * Scheme columns below (an empty or "0" column applies to every value), less the scheme ids
     * bound last.
     */
    private static String totalSaleSchemes(int excluded) {
        // Each of the eighteen matches columns takes one argument in this order, and the excluded
        // ids follow; the methods using this pass exactly eighteen values before the ids.
        return "SELECT d.* FROM `SchemeDetails` d JOIN `Scheme` s ON s.SchemeId = d.SchemeId WHERE " + matches("s.SchClientId") + " AND "
                + matches("s.SchClientType") + " AND " + matches("s.SchSubClientType") + " AND " + matches("s.ToClient_Type") + " AND "
                + matches("s.ToSubClientType") + " AND " + matches("s.ToClient_Id") + " AND " + matches("s.Variant") + " AND " + matches("s.ToClientCity")
                + " AND " + matches("s.ToLocationCategory") + " AND " + matches("s.ToClientZone") + " AND " + matches("s.SchCity") + " AND "
                + matches("s.SchZone") + " AND " + matches("s.LocationCategory") + " AND " + matches("s.SchState") + " AND " + matches("s.ToClientState")
                + " AND " + matches("s.SchProductCategory") + " AND " + matches("s.SchClientCategory") + " AND " + matches("s.ToClientCategory")
                + " AND d.SchemeId NOT IN (" + marks(excluded) + ") ORDER BY s.Id, CAST(d.Minimum AS REAL)";
    }

    /** The client type an SLA rule of this type and status moves a client of another type to. */
    private String slaClientType(String clientType, String type, String status) {
        // Type must match exactly, and Status without case. A rule that leaves the client type
        // unchanged is skipped, with null treated as '', and among the rest the lowest Id wins.
        return string("SELECT ClientType FROM `SLASystemEntity` WHERE Type = ? AND Status = ? COLLATE NOCASE AND IFNULL(ClientType, '') != IFNULL(?, '')"
                + " ORDER BY Id LIMIT 1", type, status, clientType);
    }

    /**
     * Inserts rows in one transaction, each first replacing the stored rows that hold its values
     * in keyColumns (for tables whose rows come again from every sync without a key of their own).
     */
    private long[] replaceAll(List<?> rows, String... keyColumns) {
        // A null or empty list returns at once, without a transaction or a delete.
        if (rows == null || rows.isEmpty()) {
            return new long[0];
        }
        // All rows must share the first row's class, whose mapping names the table and columns.
        EntityMapping mapping = EntityMapping.of(rows.get(0).getClass());
        StringBuilder where = new StringBuilder();
        // IS rather than = lets a null key match stored nulls; for keys BId and Client_Id this
        // builds "`BId` IS ? AND `Client_Id` IS ?".
        for (String column : keyColumns) {
            where.append(where.length() == 0 ? "`" : " AND `").append(column).append("` IS ?");
        }
        __db.beginTransaction();
        try {
            for (Object row : rows) {
                Object[] key = new Object[keyColumns.length];
                for (int i = 0; i < key.length; i++) {
                    // Each key name must be a mapped column name as written; any other makes
                    // indexOf return -1 and the field lookup throw.
                    key[i] = fieldValue(mapping, mapping.columns.indexOf(keyColumns[i]), row);
                }
                exec("DELETE FROM `" + mapping.tableName + "` WHERE " + where, key);
            }
            // Every delete runs before the insert, so two rows with the same key in one list are
            // both inserted.
            long[] ids = insertAll(rows);
            // Without this call the deletes are rolled back when endTransaction runs after a
            // failure.
            __db.setTransactionSuccessful();
            return ids;
        } finally {
            __db.endTransaction();
        }
    }

    /** Writes every column of entity into the rows where holds (for tables without a primary key). */
    private int updateRow(Object entity, String where, Object... whereArgs) {
        EntityMapping mapping = EntityMapping.of(entity.getClass());
        StringBuilder sql = new StringBuilder("UPDATE `").append(mapping.tableName).append("` SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < mapping.columns.size(); i++) {
            // The SET list covers every mapped column in mapping order, each value read from the
            // entity by reflection.
            sql.append(i == 0 ? "`" : ", `").append(mapping.columns.get(i)).append("` = ?");
            args.add(fieldValue(mapping, i, entity));
        }
        // The where arguments follow the column values because the WHERE placeholders come after
        // those of SET.
        Collections.addAll(args, whereArgs);
        // Returns the number of rows changed, which may be 0 or more than 1.
        return exec(sql.append(" WHERE ").append(where).toString(), args.toArray());
    }

    private static Object fieldValue(EntityMapping mapping, int column, Object entity) {
        try {
            // Reads the field that backs the column at the given index.
            return mapping.fields.get(column).get(entity);
        } catch (IllegalAccessException e) {
            // The checked reflection exception is rethrown unchecked, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }
}
