/*
 * Reads the app's local Room tables (clients, beats, orders and their products, payments, form
 * fields, schemes, prices, stored sync data and lookup lists) for GeneralDao. Each method composes
 * one SQL SELECT and hands it, with its arguments, to the query helpers inherited from
 * GeneralDaoImplPart1 (list, one, string, strings, count, marks). The arguments follow the ?
 * placeholders left to right, so reordering either the SQL or the argument list changes what is
 * matched. Shared fragments at the end (NOT_DELETED, FORM_ORDER, HAS_FILE) and the builders
 * matches, ymd, ymdArg and poList keep repeated filters consistent across methods. The class adds
 * no instance state, and every method issues only SELECT statements, so the methods need no call
 * order among themselves.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * GeneralDao_Impl, part 2: the GeneralDao methods from getAvgOrderProductEntity through
 * getPreviousProductOrderDataTodayCount.
 */
@SuppressWarnings({"unchecked", "unused"})
public abstract class GeneralDaoImplPart2 extends GeneralDaoImplPart1 {
    // Passes the Room database up to GeneralDaoImplPart1 unchanged; the only fields this class
    // adds are static SQL fragments.
    protected GeneralDaoImplPart2(RoomDatabase __db) {
        super(__db);
    }

    // Averages each variant's ordered quantity across the given orders: Quantity is cast to REAL,
    // averaged, rounded and cast back to INTEGER, so quantities 3 and 4 give AVG 3.5, ROUND 4.0
    // and a result of 4. GROUP BY Variant_Id yields one row per variant, and the remaining columns
    // come from one row of that group as SQLite picks it.
    @Override
    public List<OrderProductEntity> getAvgOrderProductEntity(String[] orderIds) {
        // A null array becomes an empty one so that ids.length and marks(0) do not throw; the
        // (Object) cast keeps the array as a single varargs element instead of spreading it across
        // the parameters.
        String[] ids = orderIds != null ? orderIds : new String[0];
        return list(OrderProductEntity.class, "SELECT *, CAST(ROUND(AVG(CAST(Quantity AS REAL))) AS INTEGER) AS Quantity FROM `OrderProductEntity`"
                + " WHERE Order_Id IN (" + marks(ids.length) + ") GROUP BY Variant_Id", (Object) ids);
    }

    @Override
    public List<BeatDetailsEntity> getBeatDetailsEntity() {
        return list(BeatDetailsEntity.class, "SELECT * FROM `BeatDetailsEntity`");
    }

    // The client id binds first, then the beat id array fills the IN list sized by beatIds.length;
    // a client listed under several of those beats returns one row per beat.
    @Override
    public List<BeatDetailsEntity> getBeatDetailsEntity(String clientId, String... beatIds) {
        return list(BeatDetailsEntity.class, "SELECT * FROM `BeatDetailsEntity` WHERE Client_Id = ? AND BId IN (" + marks(beatIds.length) + ")",
                clientId, beatIds);
    }

    // Collects the beat ids (BId) of every given client into an array, one entry per
    // BeatDetailsEntity row, so a beat shared by two of the clients appears twice.
    @Override
    public String[] getBeatDetailsEntityArray(String... clientIds) {
        return array(strings("SELECT BId FROM `BeatDetailsEntity` WHERE Client_Id IN (" + marks(clientIds.length) + ")", (Object) clientIds));
    }

    @Override
    public List<BeatDetailsEntity> getBeatDetailsEntityByClientId(String... clientIds) {
        return list(BeatDetailsEntity.class, "SELECT * FROM `BeatDetailsEntity` WHERE Client_Id IN (" + marks(clientIds.length) + ")", (Object) clientIds);
    }

    // Selects the client id itself, so a value is only found when that client has a row with this
    // DynamicId under one of the beats; the result works as an existence check.
    @Override
    public String getBeatDetailsUsingClientIdBid(String clientId, String dynamicId, String... beatIds) {
        return string("SELECT Client_Id FROM `BeatDetailsEntity` WHERE Client_Id = ? AND DynamicId = ? AND BId IN (" + marks(beatIds.length) + ") LIMIT 1",
                clientId, dynamicId, beatIds);
    }

    // Beats whose own Client_Id column is the client, sorted by BeatName.
    @Override
    public List<BeatEntity> getBeatEntity(String clientId) {
        return list(BeatEntity.class, "SELECT * FROM `BeatEntity` WHERE Client_Id = ? ORDER BY BeatName", clientId);
    }

    // Beats owned by any of the given employees (EmpId), sorted by BeatName.
    @Override
    public List<BeatEntity> getBeatEntity(String... empIds) {
        return list(BeatEntity.class, "SELECT * FROM `BeatEntity` WHERE EmpId IN (" + marks(empIds.length) + ") ORDER BY BeatName", (Object) empIds);
    }

    @Override
    public List<BeatEntity> getBeatEntityBeatId(String... beatIds) {
        return list(BeatEntity.class, "SELECT * FROM `BeatEntity` WHERE ID IN (" + marks(beatIds.length) + ")", (Object) beatIds);
    }

    // ID = IFNULL(?, '') evaluates to 1 for the matching beat and 0 for the rest, so DESC lifts
    // that beat to the top and BeatName orders the remainder; with id B2 the list reads B2, then
    // every other beat alphabetically. A null argument compares as '' and so lifts no beat that
    // has a real id.
    @Override
    public List<BeatEntity> getBeatEntityBeatWise(String clientId) {
        // ClientUpdateActivity passes the client's current beat: every beat, that one first.
        return list(BeatEntity.class, "SELECT * FROM `BeatEntity` ORDER BY ID = IFNULL(?, '') DESC, BeatName", clientId);
    }

    // Client ids on any of the given beats, one per BeatDetailsEntity row; there is no DISTINCT,
    // so a client on two of the beats comes back twice.
    @Override
    public List<String> getBeatEntityClientId(String... beatIds) {
        return strings("SELECT Client_Id FROM `BeatDetailsEntity` WHERE BId IN (" + marks(beatIds.length) + ")", (Object) beatIds);
    }

    // The first beat whose Client_Id is any of the ids; LIMIT 1 keeps a single row when several
    // match.
    @Override
    public BeatEntity getBeatEntityWithClientId(String... clientIds) {
        return one(BeatEntity.class, "SELECT * FROM `BeatEntity` WHERE Client_Id IN (" + marks(clientIds.length) + ") LIMIT 1", (Object) clientIds);
    }

    // Two steps: the inner select finds the BId values linked to either id in BeatDetailsEntity,
    // and the outer one returns the first BeatEntity carrying one of those ids; the version
    // parameter is bound as the second id.
    @Override
    public BeatEntity getBeatName(String beatId, String version) {
        // The callers pass a client's id and its custom id: the beat that client is on.
        return one(BeatEntity.class, "SELECT * FROM `BeatEntity` WHERE ID IN (SELECT BId FROM `BeatDetailsEntity` WHERE Client_Id IN (?, ?)) LIMIT 1",
                beatId, version);
    }

    // All beat ids with that exact BeatName and Version; since both must be equal, a beat with a
    // null Version is never returned.
    @Override
    public List<String> getBeatNameId(String beatName, String version) {
        return strings("SELECT ID FROM `BeatEntity` WHERE BeatName = ? AND Version = ?", beatName, version);
    }

    // Same beat as getBeatName, but only BeatName and BeatSchedule are selected, so the query
    // fills no other field of the returned BeatEntity.
    @Override
    public BeatEntity getBeatNameOnly(String beatId, String version) {
        return one(BeatEntity.class, "SELECT BeatName, BeatSchedule FROM `BeatEntity` WHERE ID IN (SELECT BId FROM `BeatDetailsEntity` WHERE Client_Id IN (?, ?)) LIMIT 1",
                beatId, version);
    }

    @Override
    public List<CategorySelectionEntity> getCategorySelectionSync() {
        return list(CategorySelectionEntity.class, "SELECT * FROM `CategorySelectionEntity`");
    }

    // Rows with a real check-in value: IFNULL turns null into '', and NOT IN drops '' and '0', so
    // null, empty and '0' all count as not checked in.
    @Override
    public List<MyDataBean> getCheckInMyDataBean() {
        return list(MyDataBean.class, "SELECT * FROM `MyDataBean` WHERE IFNULL(CheckIn, '') NOT IN ('', '0')");
    }

    // The client's latest check-in/out entry, taken as its row with the highest uid.
    @Override
    public MultipleCheckInCheckOutEntity getCheckInOutData(String clientId) {
        return one(MultipleCheckInCheckOutEntity.class, "SELECT * FROM `MultipleCheckInCheckOutEntity` WHERE ClientId = ? ORDER BY uid DESC LIMIT 1", clientId);
    }

    // Only the circle value reaches the query, as the parent value of the Circle level in the
    // location list; -1 means no row limit.
    @Override
    public List<String> getCircle(String state, String city, String territory, String zone, String region, String circle) {
        return poList("Circle", circle, -1);
    }

    // Cities whose parent value in the location list is the district, sorted by name with no
    // limit.
    @Override
    public List<String> getCity(String state, String district) {
        return poList("City", district, -1);
    }

    // Same as getCity with a row cap: limit 1 returns only the alphabetically first city, and a
    // negative limit means no cap.
    @Override
    public List<String> getCitySingle(String state, String district, int limit) {
        return poList("City", district, limit);
    }

    @Override
    public List<ClientContactCallBean> getClientContactCallBean() {
        return list(ClientContactCallBean.class, "SELECT * FROM `ClientContactCallBean`");
    }

    // Contacts of one client that carry a phone; IFNULL makes a null Phone count as empty and so
    // excluded.
    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByClientId(String clientId) {
        return list(ClientContactCallBean.class, "SELECT * FROM `ClientContactCallBean` WHERE Client_Id = ? AND IFNULL(Phone, '') != ''", clientId);
    }

    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByClientIdwithouphone(String clientId) {
        return list(ClientContactCallBean.class, "SELECT * FROM `ClientContactCallBean` WHERE Client_Id = ?", clientId);
    }

    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByClientIdwithouphone(String clientId, String contactId) {
        // The callers pass a client's id and its custom id.
        return list(ClientContactCallBean.class, "SELECT * FROM `ClientContactCallBean` WHERE Client_Id IN (?, ?)", clientId, contactId);
    }

    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByContactId(String contactId) {
        return list(ClientContactCallBean.class, "SELECT * FROM `ClientContactCallBean` WHERE Contact_Id = ?", contactId);
    }

    // Either id may match Client_Id; the phone argument fills the second slot of the IN list.
    @Override
    public ClientContactCallBean getClientContactCallBeanByPhone(String clientId, String phone) {
        // The callers pass a client's id and its custom id, and want a contact with a phone.
        return one(ClientContactCallBean.class, "SELECT * FROM `ClientContactCallBean` WHERE Client_Id IN (?, ?) AND IFNULL(Phone, '') != '' LIMIT 1",
                clientId, phone);
    }

    // The first argument binds Phone and the other two fill the IN list; Client_Id IN (...)
    // evaluates to 1 for that client's rows, so DESC orders them before rows of other clients that
    // share the number.
    @Override
    public ClientContactCallBean getClientContactCallBeanByPhone(String clientId, String phone, String contactId) {
        // The callers pass the phone first, then the client's id and custom id; a row of that
        // client comes before one of another client.
        return one(ClientContactCallBean.class, "SELECT * FROM `ClientContactCallBean` WHERE Phone = ? ORDER BY Client_Id IN (?, ?) DESC LIMIT 1",
                clientId, phone, contactId);
    }

    // The same number is bound twice so that a match in either the primary or the second phone
    // column counts.
    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByPhone(String phone) {
        return list(ClientContactCallBean.class, "SELECT * FROM `ClientContactCallBean` WHERE Phone = ? OR Phone2 = ?", phone, phone);
    }

    // The client's first count row of any Type; the two-argument form picks one type.
    @Override
    public ClientCountEntity getClientCountEntity(String clientId) {
        return one(ClientCountEntity.class, "SELECT * FROM `ClientCountEntity` WHERE ClientId = ? LIMIT 1", clientId);
    }

    // The Total of one count type for one client, read as text.
    @Override
    public String getClientCountEntity(String clientId, String type) {
        return string("SELECT Total FROM `ClientCountEntity` WHERE ClientId = ? AND Type = ? LIMIT 1", clientId, type);
    }

    @Override
    public List<ClientCountEntity> getClientCountEntityList(String type) {
        // The caller passes a client id: the counts of that client.
        return list(ClientCountEntity.class, "SELECT * FROM `ClientCountEntity` WHERE ClientId = ? ORDER BY uid", type);
    }

    // Every client not marked deleted, sorted by name. NOT_DELETED keeps rows whose IsDeleted is
    // null, empty, '0' or any value other than '1', 'true' and 'True'.
    @Override
    public List<ClientEntity> getClientData() {
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE " + NOT_DELETED + " ORDER BY ClientName");
    }

    // ClientId = ? is combined with NOT_DELETED, so a deleted client yields an empty list instead
    // of its row.
    @Override
    public List<ClientEntity> getClientData(String clientType) {
        // The callers (CRMBuildQueries.loadClientListData, loadClientLisForSourceData) pass a client id.
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId = ? AND " + NOT_DELETED + " ORDER BY ClientName", clientType);
    }

    // Binding order is the client id for ClientId !=, the counter twice (once for the empty test,
    // once for ParentId), then the types. With counter '0' the ParentId test is skipped and every
    // other client of those types is listed; with counter C only clients whose ParentId is C.
    // LOWER is applied to the column only, so the type arguments must already be lower case.
    @Override
    public List<ClientEntity> getClientData(String clientType, String status, String... clientIds) {
        // The callers pass a client id, the day's counter and client types (lower case): the other clients of those types mapped to it.
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId != ? AND (IFNULL(?, '') IN ('', '0') OR ParentId = ?) AND LOWER(ClientType) IN ("
                + marks(clientIds.length) + ") AND " + NOT_DELETED + " ORDER BY ClientName", clientType, status, status, clientIds);
    }

    // Clients among the given ids that are not marked deleted, sorted by name.
    @Override
    public List<ClientEntity> getClientData(String... clientIds) {
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId IN (" + marks(clientIds.length) + ") AND " + NOT_DELETED
                + " ORDER BY ClientName", (Object) clientIds);
    }

    // The distinct client types found among the given ids.
    @Override
    public List<String> getClientDataClientType(String... clientIds) {
        return strings("SELECT DISTINCT ClientType FROM `ClientEntity` WHERE ClientId IN (" + marks(clientIds.length) + ")", (Object) clientIds);
    }

    // Reads the client whatever its IsDeleted value, unlike getClientEntity.
    @Override
    public ClientEntity getClientDataSingle(String clientId) {
        return one(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId = ? LIMIT 1", clientId);
    }

    // The counter is bound twice: IFNULL(?, '') IN ('', '0') holds for null, empty or '0', and
    // then every non-deleted client is returned; otherwise only those whose ParentId equals the
    // counter.
    @Override
    public List<ClientEntity> getClientDataWithASC(String clientType) {
        // The caller passes the day's counter (selected_client_id; "" or "0" for none): the clients mapped to it.
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE (IFNULL(?, '') IN ('', '0') OR ParentId = ?) AND " + NOT_DELETED
                + " ORDER BY ClientName ASC", clientType, clientType);
    }

    @Override
    public List<ClientEntity> getClientDataWithASC(String clientType, String... clientIds) {
        // As the one-argument form, of the client types given (lower case) in place of ids.
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE (IFNULL(?, '') IN ('', '0') OR ParentId = ?) AND LOWER(ClientType) IN ("
                + marks(clientIds.length) + ") AND " + NOT_DELETED + " ORDER BY ClientName ASC", clientType, clientType, clientIds);
    }

    // Clients of the given type, plus any of the listed ids whatever their type; the type binds
    // before the id list.
    @Override
    public List<ClientEntity> getClientDataWithASCWithClient(String clientType, String... clientIds) {
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE (ClientType = ? OR ClientId IN (" + marks(clientIds.length) + ")) AND "
                + NOT_DELETED + " ORDER BY ClientName ASC", clientType, clientIds);
    }

    // Restricts to one type, then keeps the given client and any of the listed ids; the binding
    // order is type, client id, id list.
    @Override
    public List<ClientEntity> getClientDataWithClient(String clientId, String clientType, String... clientIds) {
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientType = ? AND (ClientId = ? OR ClientId IN (" + marks(clientIds.length)
                + ")) AND " + NOT_DELETED + " ORDER BY ClientName", clientType, clientId, clientIds);
    }

    // Binding order is the client id, then the counter twice; ClientId != leaves the client itself
    // out.
    @Override
    public List<ClientEntity> getClientDataWithNOT(String clientType, String status) {
        // The caller passes a client id and the day's counter: the other clients mapped to the counter.
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId != ? AND (IFNULL(?, '') IN ('', '0') OR ParentId = ?) AND " + NOT_DELETED
                + " ORDER BY ClientName", clientType, status, status);
    }

    // Clients of the type whose status differs from the given one and whose id is outside the
    // list; IFNULL reads a null ClientStatus as '', so such a client is kept unless the given
    // status is ''.
    @Override
    public List<ClientEntity> getClientDataWithNOT(String clientType, String status, String... clientIds) {
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientType = ? AND IFNULL(ClientStatus, '') != ? AND ClientId NOT IN ("
                + marks(clientIds.length) + ") AND " + NOT_DELETED + " ORDER BY ClientName", clientType, status, clientIds);
    }

    // A single client by id, skipped when marked deleted; getClientEntityWithDeleted gives the
    // unfiltered read.
    @Override
    public ClientEntity getClientEntity(String clientId) {
        return one(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId = ? AND " + NOT_DELETED + " LIMIT 1", clientId);
    }

    // Requires both id and type to match, among clients not marked deleted.
    @Override
    public ClientEntity getClientEntity(String clientId, String clientType) {
        return one(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId = ? AND ClientType = ? AND " + NOT_DELETED + " LIMIT 1", clientId, clientType);
    }

    // Non-deleted clients linked to any of the beats through BeatDetailsEntity; IN over the
    // subquery returns each client once even when it sits on several of the beats.
    @Override
    public List<ClientEntity> getClientEntityByBeatEntity(String... beatIds) {
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId IN (SELECT Client_Id FROM `BeatDetailsEntity` WHERE BId IN ("
                + marks(beatIds.length) + ")) AND " + NOT_DELETED + " ORDER BY ClientName", (Object) beatIds);
    }

    // The first non-deleted client of a type.
    @Override
    public ClientEntity getClientEntityByClientType(String clientType) {
        return one(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientType = ? AND " + NOT_DELETED + " LIMIT 1", clientType);
    }

    // The first MyDataBean row whose Parent_Id is the given id.
    @Override
    public MyDataBean getClientEntityByPere(String clientId) {
        return one(MyDataBean.class, "SELECT * FROM `MyDataBean` WHERE Parent_Id = ? LIMIT 1", clientId);
    }

    @Override
    public ClientEntity getClientEntityDoorToDoorSaleSourceCounter(String type, String clientId) {
        // The callers pass a client's id and its custom id.
        return one(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId IN (?, ?) LIMIT 1", type, clientId);
    }

    // All rows with the id, deleted ones included, in no set order.
    @Override
    public List<ClientEntity> getClientEntityList(String clientId) {
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId = ?", clientId);
    }

    // Type, status and ClientType1 must all be equal, among non-deleted clients, sorted by name.
    @Override
    public List<ClientEntity> getClientEntityList(String groupByType, String status, String type) {
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientType = ? AND ClientStatus = ? AND ClientType1 = ? AND " + NOT_DELETED
                + " ORDER BY ClientName", groupByType, status, type);
    }

    @Override
    public List<ClientEntity> getClientEntityListByClientSource(String groupByType, String clientSource) {
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientType = ? AND ClientSource = ? AND " + NOT_DELETED + " ORDER BY ClientName",
                groupByType, clientSource);
    }

    @Override
    public ClientEntity getClientEntityListByClientSourceLimit(String groupByType) {
        // The caller passes the id of the client shipped to.
        return one(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId = ? LIMIT 1", groupByType);
    }

    // Reads the client even when marked deleted; the same query as getClientDataSingle.
    @Override
    public ClientEntity getClientEntityWithDeleted(String clientId) {
        return one(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId = ? LIMIT 1", clientId);
    }

    // Matches the id either as ClientId directly or as a CustomClientId in MyDataBean, whose
    // Client_Id then picks the client; the id is bound twice for the two tests.
    @Override
    public ClientEntity getClientEntityWithMyData(String clientId) {
        return one(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId = ? OR ClientId IN (SELECT Client_Id FROM `MyDataBean` WHERE CustomClientId = ?) LIMIT 1",
                clientId, clientId);
    }

    // Number of stored answers for one node (dynamicTableValueId) of one form page for a client; a
    // value above zero means that node has a stored answer.
    @Override
    public int getClientFormLastNodeSubmitted(String clientId, String formId, String nodeId) {
        return count("SELECT COUNT(*) FROM `ClientFormLastNodeSubmittedEntity` WHERE client_Id = ? AND pageName = ? AND dynamicTableValueId = ?",
                clientId, formId, nodeId);
    }

    @Override
    public List<ClientFormLastNodeSubmittedEntity> getClientFormLastNodeSubmitted(String clientId, String formId) {
        return list(ClientFormLastNodeSubmittedEntity.class, "SELECT * FROM `ClientFormLastNodeSubmittedEntity` WHERE client_Id = ? AND pageName = ?", clientId, formId);
    }

    @Override
    public List<ClientFormLastNodeSubmittedEntity> getClientFormLastNodeSubmittedByCustomId(String customId, String clientId, String formId) {
        return list(ClientFormLastNodeSubmittedEntity.class, "SELECT * FROM `ClientFormLastNodeSubmittedEntity` WHERE customId = ? AND client_Id = ? AND pageName = ?",
                customId, clientId, formId);
    }

    // dynamicValue of the first stored answer for that client, page and node.
    @Override
    public String getClientFormLastNodeSubmittedValue(String clientId, String formId, String nodeId) {
        return string("SELECT dynamicValue FROM `ClientFormLastNodeSubmittedEntity` WHERE client_Id = ? AND pageName = ? AND dynamicTableValueId = ? LIMIT 1",
                clientId, formId, nodeId);
    }

    // Narrows the previous lookup with customId, which binds keyName.
    @Override
    public String getClientFormLastNodeSubmittedValue(String clientId, String formId, String nodeId, String keyName) {
        return string("SELECT dynamicValue FROM `ClientFormLastNodeSubmittedEntity` WHERE client_Id = ? AND pageName = ? AND dynamicTableValueId = ? AND customId = ? LIMIT 1",
                clientId, formId, nodeId, keyName);
    }

    // The most recent activity of a type for a client, taken as the row with the highest rowid.
    @Override
    public ClientLastActivityEntity getClientLastActivity(String clientId, String type) {
        return one(ClientLastActivityEntity.class, "SELECT * FROM `ClientLastActivityEntity` WHERE Client_Id = ? AND ActivityType = ? ORDER BY rowid DESC LIMIT 1",
                clientId, type);
    }

    // Next_Date LIKE ? || '%' is a prefix match, so a stored value that starts with the date and
    // carries a time after it still matches; a '%' or '_' inside the argument would act as a
    // wildcard.
    @Override
    public ClientLastActivityEntity getClientLastActivityByNext(String clientId, String type, String nextType) {
        // The caller passes a date (M/d/yyyy): the activity whose next date is that day.
        return one(ClientLastActivityEntity.class, "SELECT * FROM `ClientLastActivityEntity` WHERE Client_Id = ? AND ActivityType = ? AND Next_Date LIKE ? || '%'"
                + " ORDER BY rowid DESC LIMIT 1", clientId, type, nextType);
    }

    @Override
    public ClientLastActivityEntity getClientLastActivityByStatus(String clientId, String type, String status) {
        return one(ClientLastActivityEntity.class, "SELECT * FROM `ClientLastActivityEntity` WHERE Client_Id = ? AND ActivityType = ? AND Status = ?"
                + " ORDER BY rowid DESC LIMIT 1", clientId, type, status);
    }

    // Same prefix match as getClientLastActivityByNext, applied to Comm_Date.
    @Override
    public ClientLastActivityEntity getClientLastActivityByToday(String clientId, String type, String date) {
        return one(ClientLastActivityEntity.class, "SELECT * FROM `ClientLastActivityEntity` WHERE Client_Id = ? AND ActivityType = ? AND Comm_Date LIKE ? || '%'"
                + " ORDER BY rowid DESC LIMIT 1", clientId, type, date);
    }

    @Override
    public String getClientName(String clientId) {
        return string("SELECT ClientName FROM `ClientEntity` WHERE ClientId = ? LIMIT 1", clientId);
    }

    // Joins name and type: name X with type Y gives 'X (Y)' and a null type gives 'X ()', while a
    // null ClientName makes the whole result null.
    @Override
    public String getClientNameWithClientType(String clientId) {
        return string("SELECT ClientName || ' (' || IFNULL(ClientType, '') || ')' FROM `ClientEntity` WHERE ClientId = ? LIMIT 1", clientId);
    }

    // COLLATE NOCASE belongs only to the ClientType comparison, so the GroupName test keeps the
    // column's own comparison.
    @Override
    public List<GeneralDataEntity> getClientTyeData(String groupName, String clientType) {
        return list(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? AND ClientType = ? COLLATE NOCASE ORDER BY uid", groupName, clientType);
    }

    // Competitor products of a variant, matched on manufacturer, category and brand. Only Name,
    // Value, Info1, Info2 and Info3 are selected from ProductCompetitorEntity and mapped onto
    // GeneralDataEntity, so its other fields are not filled by the query. The overloads that
    // follow add equality on Info1, then Info2, then Info3.
    @Override
    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand) {
        return list(GeneralDataEntity.class, "SELECT Name, Value, Info1, Info2, Info3 FROM `ProductCompetitorEntity` WHERE ProductVariantId = ? AND Manufacturer = ?"
                + " AND Category = ? AND Brand = ?", productVariantId, manufacturer, category, brand);
    }

    @Override
    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand, String info1) {
        return list(GeneralDataEntity.class, "SELECT Name, Value, Info1, Info2, Info3 FROM `ProductCompetitorEntity` WHERE ProductVariantId = ? AND Manufacturer = ?"
                + " AND Category = ? AND Brand = ? AND Info1 = ?", productVariantId, manufacturer, category, brand, info1);
    }

    @Override
    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand, String info1, String info2) {
        return list(GeneralDataEntity.class, "SELECT Name, Value, Info1, Info2, Info3 FROM `ProductCompetitorEntity` WHERE ProductVariantId = ? AND Manufacturer = ?"
                + " AND Category = ? AND Brand = ? AND Info1 = ? AND Info2 = ?", productVariantId, manufacturer, category, brand, info1, info2);
    }

    @Override
    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand, String info1, String info2, String info3) {
        return list(GeneralDataEntity.class, "SELECT Name, Value, Info1, Info2, Info3 FROM `ProductCompetitorEntity` WHERE ProductVariantId = ? AND Manufacturer = ?"
                + " AND Category = ? AND Brand = ? AND Info1 = ? AND Info2 = ? AND Info3 = ?", productVariantId, manufacturer, category, brand, info1, info2, info3);
    }

    // As getCompetitorsProducts, keyed by the variant's name instead of its id.
    @Override
    public List<GeneralDataEntity> getCompetitorsProductsByName(String productVariantName, String manufacturer, String category, String brand) {
        return list(GeneralDataEntity.class, "SELECT Name, Value, Info1, Info2, Info3 FROM `ProductCompetitorEntity` WHERE ProductVariantName = ? AND Manufacturer = ?"
                + " AND Category = ? AND Brand = ?", productVariantName, manufacturer, category, brand);
    }

    // Counts rows where id, status and type all match, deleted clients included.
    @Override
    public int getCount(String clientId, String status, String clientType) {
        return count("SELECT COUNT(*) FROM `ClientEntity` WHERE ClientId = ? AND ClientStatus = ? AND ClientType = ?", clientId, status, clientType);
    }

    // Number of distinct VariantId values; COUNT(DISTINCT) leaves nulls out.
    @Override
    public int getCountVariant_Id() {
        return count("SELECT COUNT(DISTINCT VariantId) FROM `ProductVariantEntity`");
    }

    // A null parent drops the ParentValue filter, so every Country name in the list comes back.
    @Override
    public List<String> getCountry() {
        return poList("Country", null, -1);
    }

    // The first price row for the client type, variant, category and brand whose date range covers
    // the date. BatchId goes through IFNULL on both sides, so a null argument matches a null or
    // empty BatchId. The date is bound twice because ymdArg appears twice, against FromDate and
    // against ToDate, and both ends are inclusive. FromDate, ToDate and the date must all be
    // MM/dd/yyyy for the text comparison to order correctly.
    @Override
    public CustomProductPrice getCustomPriceData(String clientType, String productVariantId, String batchId, String date, String categoryId, String brandId) {
        return one(CustomProductPrice.class, "SELECT * FROM `CustomPriceEntity` WHERE ClientType = ? AND ProductVariantId = ? AND IFNULL(BatchId, '') = IFNULL(?, '')"
                + " AND " + ymd("FromDate") + " <= " + ymdArg() + " AND " + ymdArg() + " <= " + ymd("ToDate") + " AND CategoryId = ? AND BrandId = ? LIMIT 1",
                clientType, productVariantId, batchId, date, date, categoryId, brandId);
    }

    @Override
    public List<CustomPriceEntity> getCustomPriceDataAll() {
        return list(CustomPriceEntity.class, "SELECT * FROM `CustomPriceEntity`");
    }

    // Every price row for one client type.
    @Override
    public List<CustomPriceEntity> getCustomPriceDataAll(String clientType) {
        return list(CustomPriceEntity.class, "SELECT * FROM `CustomPriceEntity` WHERE ClientType = ?", clientType);
    }

    @Override
    public List<CustomPriceEntity> getCustomPriceDataAll(String clientType, String productVariantId) {
        return list(CustomPriceEntity.class, "SELECT * FROM `CustomPriceEntity` WHERE ClientType = ? AND ProductVariantId = ?", clientType, productVariantId);
    }

    @Override
    public CustomPriceEntity getCustomPriceDataSingle(String productVariantId) {
        // The callers pass a price level id (the row's uid).
        return one(CustomPriceEntity.class, "SELECT * FROM `CustomPriceEntity` WHERE uid = ? LIMIT 1", productVariantId);
    }

    @Override
    public DataStorageEntity getDataStorageEntity(String keyword) {
        // The callers pass a client type: the stored client form of that type.
        return one(DataStorageEntity.class, "SELECT * FROM `DataStorageEntity` WHERE Keyword = 'client_form' AND ClintId = ? LIMIT 1", keyword);
    }

    @Override
    public DataStorageEntity getDataStorageEntity(String keyword, String clientId) {
        // The callers pass the client (or event) id first and the keyword second.
        return one(DataStorageEntity.class, "SELECT * FROM `DataStorageEntity` WHERE ClintId = ? AND Keyword = ? LIMIT 1", keyword, clientId);
    }

    // Queued DataStorageEntity rows, lowest id first.
    @Override
    public List<DataStorageEntity> getDataStorageEntity() {
        return list(DataStorageEntity.class, "SELECT * FROM `DataStorageEntity` WHERE " + QUEUED + " ORDER BY id");
    }

    // Queued rows of every keyword except the one given, lowest id first.
    @Override
    public List<DataStorageEntity> getDataStorageEntityAvoidClosingEntry(String key) {
        return list(DataStorageEntity.class, "SELECT * FROM `DataStorageEntity` WHERE " + QUEUED + " AND Keyword != ? ORDER BY id", key);
    }

    // All rows of one keyword, queued or not, lowest id first.
    @Override
    public List<DataStorageEntity> getDataStorageEntityByKey(String key) {
        return list(DataStorageEntity.class, "SELECT * FROM `DataStorageEntity` WHERE Keyword = ? ORDER BY id", key);
    }

    @Override
    public List<DataStorageEntity> getDataStorageEntityCheckInCheckOut() {
        return list(DataStorageEntity.class, "SELECT * FROM `DataStorageEntity` WHERE Keyword = 'checkInCheckOut' ORDER BY id");
    }

    @Override
    public List<DataStorageEntity> getDataStorageEntityClientForm() {
        return list(DataStorageEntity.class, "SELECT * FROM `DataStorageEntity` WHERE Keyword = 'client_form'");
    }

    @Override
    public DataStorageEntity getDataStorageEntityClientId(String clientId) {
        return one(DataStorageEntity.class, "SELECT * FROM `DataStorageEntity` WHERE ClintId = ? LIMIT 1", clientId);
    }

    // Number of stored client forms.
    @Override
    public int getDataStorageEntityCount() {
        return count("SELECT COUNT(*) FROM `DataStorageEntity` WHERE Keyword = 'client_form'");
    }

    @Override
    public List<DataStorageEntity> getDataStorageErrorOccur() {
        return list(DataStorageEntity.class, "SELECT * FROM `DataStorageEntity` WHERE Keyword = 'Error_Occur' ORDER BY id");
    }

    // Only the JSON payloads of the queued rows, in the same order as getDataStorageEntity().
    @Override
    public List<String> getDataStorageValue() {
        return strings("SELECT DataJsonValue FROM `DataStorageEntity` WHERE " + QUEUED + " ORDER BY id");
    }

    @Override
    public String getDegree(String glassDetailPower) {
        // The callers pass a client id.
        return string("SELECT Degree FROM `ClientEntity` WHERE ClientId = ? LIMIT 1", glassDetailPower);
    }

    // IsDeleted is compared with the text '1' or '0' made from the flag, while isSynced is bound
    // as passed.
    @Override
    public List<OrderDetailsEntity> getDeletedOrderDetailsData(boolean isSynced, boolean isDeleted) {
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE isSync = ? AND IsDeleted = ?", isSynced, isDeleted ? "1" : "0");
    }

    // The distinct non-empty designations across all tags, sorted.
    @Override
    public List<String> getDesignationTagsBean() {
        return strings("SELECT DISTINCT Designation FROM `TagsBean` WHERE IFNULL(Designation, '') != '' ORDER BY Designation");
    }

    @Override
    public List<DisplayImageEntity> getDisplayImageClientId(String clientId) {
        return list(DisplayImageEntity.class, "SELECT * FROM `DisplayImageEntity` WHERE Client_Id = ?", clientId);
    }

    // Pages the client's images ten rows at a time: offset 0 gives the first ten rows and offset
    // 20 gives rows 21 to 30.
    @Override
    public List<DisplayImageEntity> getDisplayImageClientId(String clientId, int offset) {
        return list(DisplayImageEntity.class, "SELECT * FROM `DisplayImageEntity` WHERE Client_Id = ? LIMIT 10 OFFSET ?", clientId, offset);
    }

    // DISTINCT followed by a single string read, so when the id carries several types only one of
    // them is returned.
    @Override
    public String getDistinctClientType(String clientId) {
        return string("SELECT DISTINCT ClientType FROM `ClientEntity` WHERE ClientId = ?", clientId);
    }

    // All non-empty client types across clients, deleted ones included.
    @Override
    public List<String> getDistinctClientType() {
        return strings("SELECT DISTINCT ClientType FROM `ClientEntity` WHERE IFNULL(ClientType, '') != ''");
    }

    // Every Division name, with no parent filter.
    @Override
    public List<String> getDivision() {
        return poList("Division", null, -1);
    }

    // Divisions whose parent value in the location list is the city.
    @Override
    public List<String> getDivision(String state, String city) {
        return poList("Division", city, -1);
    }

    // Divisions whose parent value is the last argument.
    @Override
    public List<String> getDivision(String state, String city, String territory, String zone, String region, String town, String pinCode, String extra) {
        return poList("Division", extra, -1);
    }

    // One field definition matched on page, client type, isForm, form part and field; clientType
    // and formPart go through IFNULL, so passing '' selects rows where they are null or empty.
    @Override
    public DynamicFormContent getDynamicFormContent(String formId, String clientType, String activity, String selectedId, String status) {
        // The callers pass the field (dbFeild) as status.
        return one(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND IFNULL(clientType, '') = ? AND isForm = ?"
                + " AND IFNULL(formPart, '') = ? AND dbFeild = ? LIMIT 1", formId, clientType, activity, selectedId, status);
    }

    @Override
    public List<DynamicFormContent> getDynamicFormContent() {
        return list(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent`");
    }

    // Fields of a page for one client type in display order; FORM_ORDER sorts formPosition as a
    // number, then by id.
    @Override
    public List<DynamicFormContent> getDynamicFormContent(String formId, String clientType) {
        return list(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND IFNULL(clientType, '') = ? ORDER BY " + FORM_ORDER,
                formId, clientType);
    }

    // A field with no formByType is shared by every sub type, so it appears alongside the fields
    // whose formByType equals the argument ignoring case.
    @Override
    public List<DynamicFormContent> getDynamicFormContent(String formId, String clientType, String activity) {
        // The callers pass the client's sub type (ClientTypeOne): the fields of that formByType, or of none.
        return list(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND IFNULL(clientType, '') = ?"
                + " AND (IFNULL(formByType, '') = '' OR formByType = ? COLLATE NOCASE) ORDER BY " + FORM_ORDER, formId, clientType, activity);
    }

    // Fields of the page filtered by isForm and isDisplay, in display order.
    @Override
    public List<DynamicFormContent> getDynamicFormContent(String formId, String clientType, String activity, String status) {
        return list(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND IFNULL(clientType, '') = ? AND isForm = ?"
                + " AND isDisplay = ? ORDER BY " + FORM_ORDER, formId, clientType, activity, status);
    }

    // Adds an exact formPart match to the filter of the previous overload.
    @Override
    public List<DynamicFormContent> getDynamicFormContentClientType(String formId, String clientType, String activity, String formPart, String status) {
        return list(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND IFNULL(clientType, '') = ? AND isForm = ?"
                + " AND formPart = ? AND isDisplay = ? ORDER BY " + FORM_ORDER, formId, clientType, activity, formPart, status);
    }

    // The alias d lets the EXISTS subquery tie GeneralCollectEntity rows (alias g) to each field
    // through g.Name = d.dbFeild. A field is counted only when the client has at least one such
    // row with a non-empty FileURL. Binding order is formId, clientType, activity for isRequired,
    // formPart for formByType, and status for the client id.
    @Override
    public int getDynamicFormContentClientTypeCount(String formId, String clientType, String activity, String formPart, String status) {
        // The caller passes "true" (isRequired), the client's sub type and the client id: its required slots with a file stored.
        return count("SELECT COUNT(*) FROM `DynamicFormContent` d WHERE pageName = ? AND IFNULL(clientType, '') = ? AND isRequired = ? COLLATE NOCASE"
                + " AND (IFNULL(formByType, '') = '' OR formByType = ? COLLATE NOCASE) AND EXISTS (SELECT 1 FROM `GeneralCollectEntity` g"
                + " WHERE g.Client_Id = ? AND g.Name = d.dbFeild AND IFNULL(g.FileURL, '') != '')", formId, clientType, activity, formPart, status);
    }

    // The distinct non-empty form parts of the matching fields, in no set order.
    @Override
    public List<String> getDynamicFormContentClientTypeFormPart(String formId, String clientType, String activity, String status) {
        // The caller passes the client's sub type (and an empty status): the parts of the fields of that formByType, or of none.
        return strings("SELECT DISTINCT formPart FROM `DynamicFormContent` WHERE pageName = ? AND IFNULL(clientType, '') = ? AND IFNULL(formPart, '') != ''"
                + " AND (IFNULL(formByType, '') = '' OR formByType = ? COLLATE NOCASE)", formId, clientType, activity);
    }

    // GROUP BY dbFeild returns one row per field name, so a field defined for several client types
    // appears once, taken from one of its rows.
    @Override
    public List<DynamicFormContent> getDynamicFormContentDistinct(String formId, String active) {
        return list(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND isDisplay = ? GROUP BY dbFeild ORDER BY " + FORM_ORDER,
                formId, active);
    }

    @Override
    public List<DynamicFormContent> getDynamicFormContentGlobleSearchPage(String formId) {
        return list(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? ORDER BY " + FORM_ORDER, formId);
    }

    // Displayed fields of an inventory page, in display order.
    @Override
    public List<DynamicFormContent> getDynamicFormContentInventory(String formId, String active) {
        return list(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND isDisplay = ? ORDER BY " + FORM_ORDER, formId, active);
    }

    @Override
    public List<DynamicFormContent> getDynamicFormContentInventory(String formId, String active, String productVariantId) {
        return list(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND isDisplay = ? AND dbFeild = ? ORDER BY " + FORM_ORDER,
                formId, active, productVariantId);
    }

    // Same list leaving out Tester controls; IFNULL keeps fields whose controlType is null.
    @Override
    public List<DynamicFormContent> getDynamicFormContentInventoryAvoidTester(String formId, String active) {
        return list(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND isDisplay = ? AND IFNULL(controlType, '') != 'Tester'"
                + " ORDER BY " + FORM_ORDER, formId, active);
    }

    // The control type comparison ignores case, so 'decimalqty' and 'DecimalQty' also match.
    @Override
    public DynamicFormContent getDynamicFormContentInventoryDecimalqty(String formId) {
        return one(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND controlType = 'Decimalqty' COLLATE NOCASE LIMIT 1", formId);
    }

    @Override
    public DynamicFormContent getDynamicFormContentInventoryDefault(String formId) {
        return one(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND controlType = 'Default' COLLATE NOCASE LIMIT 1", formId);
    }

    @Override
    public DynamicFormContent getDynamicFormContentInventoryDefault(String formId, String productVariantId) {
        // The caller passes a field (dbFeild).
        return one(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND controlType = 'Default' COLLATE NOCASE AND dbFeild = ? LIMIT 1",
                formId, productVariantId);
    }

    @Override
    public DynamicFormContent getDynamicFormContentInventoryTester(String formId) {
        return one(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND controlType = 'Tester' COLLATE NOCASE LIMIT 1", formId);
    }

    // The field name comparison ignores case.
    @Override
    public DynamicFormContent getDynamicFormContentInventorybyDbField(String formId, String dbField) {
        return one(DynamicFormContent.class, "SELECT * FROM `DynamicFormContent` WHERE pageName = ? AND dbFeild = ? COLLATE NOCASE LIMIT 1", formId, dbField);
    }

    @Override
    public List<DynamicFormEvent> getDynamicFormEvent() {
        return list(DynamicFormEvent.class, "SELECT * FROM `DynamicFormEvent`");
    }

    @Override
    public List<DynamicFormEvent> getDynamicFormEvent(String formId) {
        return list(DynamicFormEvent.class, "SELECT * FROM `DynamicFormEvent` WHERE FormId = ?", formId);
    }

    @Override
    public List<DynamicFormEvent> getDynamicFormEventByEventName(String eventName) {
        return list(DynamicFormEvent.class, "SELECT * FROM `DynamicFormEvent` WHERE EventName = ?", eventName);
    }

    @Override
    public List<DynamicFormEvent> getDynamicFormEventByEventType(String eventType) {
        return list(DynamicFormEvent.class, "SELECT * FROM `DynamicFormEvent` WHERE EventType = ?", eventType);
    }

    // The first preference row whose Date equals the text given.
    @Override
    public EmployeePreferenceEntity getEmployeePreferenceEntity(String date) {
        return one(EmployeePreferenceEntity.class, "SELECT * FROM `EmployeePreferenceEntity` WHERE Date = ? LIMIT 1", date);
    }

    @Override
    public EmployeePreferenceEntity getEmployeePreferenceEntity(String uniqueId, String clientId, String date) {
        return one(EmployeePreferenceEntity.class, "SELECT * FROM `EmployeePreferenceEntity` WHERE UniqueId = ? AND ClientId = ? AND Date = ? LIMIT 1",
                uniqueId, clientId, date);
    }

    @Override
    public List<EmployeePreferenceEntity> getEmployeePreferenceEntity() {
        return list(EmployeePreferenceEntity.class, "SELECT * FROM `EmployeePreferenceEntity`");
    }

    // Client ids with a preference row on the date, as an array; duplicates are kept.
    @Override
    public String[] getEmployeePreferenceEntityClientId(String date) {
        return array(strings("SELECT ClientId FROM `EmployeePreferenceEntity` WHERE Date = ?", date));
    }

    // How many closing-schedule rows exist on the date.
    @Override
    public int getEmployeePreferenceEntityClosingSchedule(String date) {
        return count("SELECT COUNT(*) FROM `EmployeePreferenceEntity` WHERE Date = ? AND ScheduleDay = 'ClosingSchedule'", date);
    }

    // The latest (highest uid) row for the client, schedule and VisitDay; a null VisitDay matches
    // ''.
    @Override
    public EmployeePreferenceEntity getEmployeePreferenceEntityClosingSchedule(String clientId, String date, String midMin) {
        // The callers pass the schedule ("ClosingSchedule" or "OpeningSchedule") and the godown
        // field after the client id.
        return one(EmployeePreferenceEntity.class, "SELECT * FROM `EmployeePreferenceEntity` WHERE ClientId = ? AND ScheduleDay = ? AND IFNULL(VisitDay, '') = ?"
                + " ORDER BY uid DESC LIMIT 1", clientId, date, midMin);
    }

    // The latest closing-schedule row for a client at one address.
    @Override
    public EmployeePreferenceEntity getEmployeePreferenceEntityClosingScheduleAddress(String clientId, String addressId) {
        return one(EmployeePreferenceEntity.class, "SELECT * FROM `EmployeePreferenceEntity` WHERE ClientId = ? AND AddressId = ? AND ScheduleDay = 'ClosingSchedule'"
                + " ORDER BY uid DESC LIMIT 1", clientId, addressId);
    }

    @Override
    public List<FieldActivityChildEntity> getFieldActivityChildEntityByEventId(String eventId) {
        return list(FieldActivityChildEntity.class, "SELECT * FROM `FieldActivityChildEntity` WHERE EId = ?", eventId);
    }

    // When both ids have files, the row with the highest uid wins.
    @Override
    public GeneralCollectEntity getFileObject(String clientId, String name) {
        // The caller passes an order's two ids: the file attached to that order.
        return one(GeneralCollectEntity.class, "SELECT * FROM `GeneralCollectEntity` WHERE Client_Id IN (?, ?) ORDER BY uid DESC LIMIT 1", clientId, name);
    }

    // URL of the latest file stored under that name for the client; several uploads under one name
    // resolve to the highest uid.
    @Override
    public String getFileUrl(String clientId, String name) {
        return string("SELECT FileURL FROM `GeneralCollectEntity` WHERE Client_Id = ? AND Name = ? ORDER BY uid DESC LIMIT 1", clientId, name);
    }

    // Variants in the set that are also focus products of the client; the IN list length comes
    // from the set's size, and the set binds before the client id.
    @Override
    public List<ProductVariantEntity> getFocusProductVariantEntityList(String clientId, Set<String> productVariantIds) {
        return list(ProductVariantEntity.class, "SELECT * FROM `ProductVariantEntity` WHERE VariantId IN (" + marks(productVariantIds.size()) + ")"
                + " AND VariantId IN (SELECT ProductVariantId FROM `FocusProductEntity` WHERE ClientId = ?)", productVariantIds, clientId);
    }

    // Finds the best fulfil-amount tier. Each of the 16 matches() calls adds one placeholder,
    // bound in the same order from clientId to info7, and amount binds last. CAST(d.Minimum AS
    // REAL) <= amount keeps the tiers the amount reaches, and ordering Minimum descending returns
    // the highest of them: tiers 1000, 5000 and 10000 with amount 7000 give the 5000 tier, and
    // amount 500 gives none.
    @Override
    public SchemeDetails getFullFillAmountScheme(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId, String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, double amount) {
        // The caller passes the scheme's source and target attributes in the order of the Scheme
        // columns below; an empty or "0" column applies to every value.
        return one(SchemeDetails.class, "SELECT d.* FROM `SchemeDetails` d JOIN `Scheme` s ON s.SchemeId = d.SchemeId WHERE "
                + matches("s.SchClientId") + " AND " + matches("s.SchClientType") + " AND " + matches("s.SchSubClientType") + " AND "
                + matches("s.ToClient_Type") + " AND " + matches("s.ToSubClientType") + " AND " + matches("s.ToClient_Id") + " AND "
                + matches("s.ToClientCity") + " AND " + matches("s.ToLocationCategory") + " AND " + matches("s.ToClientZone") + " AND "
                + matches("s.SchCity") + " AND " + matches("s.SchZone") + " AND " + matches("s.LocationCategory") + " AND "
                + matches("s.SchState") + " AND " + matches("s.ToClientState") + " AND " + matches("s.SchClientCategory") + " AND "
                + matches("s.ToClientCategory") + " AND CAST(d.Minimum AS REAL) <= ? ORDER BY CAST(d.Minimum AS REAL) DESC LIMIT 1",
                clientId, clientType, date, productVariantId, categoryId, brandId, productCategory, productSubCategory, manufacturer,
                info1, info2, info3, info4, info5, info6, info7, amount);
    }

    // Binding order is the scheme id list, then the client type for ToClient_Type, then the date
    // twice for the start and end tests. There is no amount filter here, so the tier with the
    // largest Minimum among the matching schemes is returned.
    @Override
    public SchemeDetails getFullFillAmountScheme(String clientType, String date, String... schemeIds) {
        return one(SchemeDetails.class, "SELECT d.* FROM `SchemeDetails` d JOIN `Scheme` s ON s.SchemeId = d.SchemeId WHERE s.SchemeId IN ("
                + marks(schemeIds.length) + ") AND " + matches("s.ToClient_Type") + " AND " + ymd("s.SchemeStartDate") + " <= " + ymdArg()
                + " AND " + ymdArg() + " <= " + ymd("s.SchemeEndDate") + " ORDER BY CAST(d.Minimum AS REAL) DESC LIMIT 1", schemeIds, clientType, date, date);
    }

    @Override
    public GeneralCollectEntity getGenaralCollection(String collectionId, String clientId) {
        return one(GeneralCollectEntity.class, "SELECT * FROM `GeneralCollectEntity` WHERE CollectionId = ? AND Client_Id = ? LIMIT 1", collectionId, clientId);
    }

    // Values of a group's children under one parent, in uid order, as an array.
    @Override
    public String[] getGeneralChildValue(String groupName, String parentValue) {
        return array(strings("SELECT Value FROM `GeneralDataEntity` WHERE GroupName = ? AND ParentValue = ? ORDER BY uid", groupName, parentValue));
    }

    // Rows of the group that have a non-empty parent value, in uid order.
    @Override
    public List<GeneralDataEntity> getGeneralChildValueData(String groupName) {
        return list(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? AND IFNULL(ParentValue, '') != '' ORDER BY uid", groupName);
    }

    @Override
    public List<GeneralDataEntity> getGeneralChildValueData(String parentValue, String groupName) {
        return list(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE ParentValue = ? AND GroupName = ? ORDER BY uid", parentValue, groupName);
    }

    @Override
    public List<GeneralCollectEntity> getGeneralCollectData() {
        return list(GeneralCollectEntity.class, "SELECT * FROM `GeneralCollectEntity`");
    }

    @Override
    public int getGeneralCollectionList(String collectionId) {
        return count("SELECT COUNT(*) FROM `GeneralCollectEntity` WHERE CollectionId = ?", collectionId);
    }

    @Override
    public List<GeneralCollectEntity> getGeneralCollectionList(String collectionId, String clientId) {
        return list(GeneralCollectEntity.class, "SELECT * FROM `GeneralCollectEntity` WHERE CollectionId = ? AND Client_Id = ? ORDER BY uid", collectionId, clientId);
    }

    // Only rows not yet synced (isSync = 0), in uid order.
    @Override
    public List<GeneralCollectEntity> getGeneralCollectionListTemp(String collectionId, String clientId) {
        return list(GeneralCollectEntity.class, "SELECT * FROM `GeneralCollectEntity` WHERE CollectionId = ? AND Client_Id = ? AND isSync = 0 ORDER BY uid",
                collectionId, clientId);
    }

    @Override
    public List<GeneralDataEntity> getGeneralContactDesigation(String groupName, String designation) {
        return list(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? AND Designation = ? ORDER BY uid", groupName, designation);
    }

    @Override
    public List<GeneralDataEntity> getGeneralData() {
        return list(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` ORDER BY uid");
    }

    @Override
    public List<GeneralDataEntity> getGeneralData(String groupName) {
        return list(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? ORDER BY uid", groupName);
    }

    // Names of the group under the parent value, as an array.
    @Override
    public String[] getGeneralData(String groupName, String parentValue) {
        return array(strings("SELECT Name FROM `GeneralDataEntity` WHERE GroupName = ? AND ParentValue = ? ORDER BY uid", groupName, parentValue));
    }

    @Override
    public GeneralDataEntity getGeneralDataAction(String groupName) {
        return one(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? LIMIT 1", groupName);
    }

    @Override
    public GeneralDataEntity getGeneralDataAction(String groupName, String value) {
        return one(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? AND Value = ? LIMIT 1", groupName, value);
    }

    @Override
    public GeneralDataEntity getGeneralDataActionOnReturn(String groupName) {
        return one(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? AND Type = 'Return' COLLATE NOCASE LIMIT 1", groupName);
    }

    // A row counts as active only when IsActive is the text '1'.
    @Override
    public List<GeneralDataEntity> getGeneralDataActive(String groupName) {
        return list(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? AND IsActive = '1' ORDER BY uid", groupName);
    }

    // IFNULL lets '' select the rows whose ParentValue is null or empty, the group's top level.
    @Override
    public List<GeneralDataEntity> getGeneralDataByDefault(String groupName, String parentValue) {
        return list(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? AND IFNULL(ParentValue, '') = ? ORDER BY uid", groupName, parentValue);
    }

    @Override
    public List<GeneralDataEntity> getGeneralDataByInfo5(String info5) {
        return list(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE Info5 = ? ORDER BY uid", info5);
    }

    @Override
    public List<GeneralDataEntity> getGeneralDataByName(String name) {
        return list(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE Name = ? ORDER BY uid", name);
    }

    @Override
    public List<GeneralDataEntity> getGeneralDataDevisionData(String groupName, String parentValue) {
        return list(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? AND ParentValue = ? ORDER BY uid", groupName, parentValue);
    }

    @Override
    public GeneralDataEntity getGeneralDataEntity(String groupName, String value) {
        return one(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? AND Value = ? LIMIT 1", groupName, value);
    }

    // The argument is a LIKE pattern, so the caller supplies any '%' or '_' wildcards.
    @Override
    public List<String> getGeneralDataName(String like) {
        return strings("SELECT Name FROM `GeneralDataEntity` WHERE GroupName LIKE ? ORDER BY uid", like);
    }

    // Sorted by Info1 as text, with uid ordering rows that share an Info1.
    @Override
    public List<String> getGeneralDataNameByGroupNameP1Order(String groupName) {
        return strings("SELECT Name FROM `GeneralDataEntity` WHERE GroupName = ? ORDER BY Info1, uid", groupName);
    }

    // The group name is compared ignoring case.
    @Override
    public List<String> getGeneralDataNameIgnore(String like) {
        return strings("SELECT Name FROM `GeneralDataEntity` WHERE GroupName = ? COLLATE NOCASE ORDER BY uid", like);
    }

    @Override
    public List<String> getGeneralDataStringByDefault(String groupName, String parentValue) {
        return strings("SELECT Name FROM `GeneralDataEntity` WHERE GroupName = ? AND IFNULL(ParentValue, '') = ? ORDER BY uid", groupName, parentValue);
    }

    // The same values as getGeneralValueDataList, copied into an array.
    @Override
    public String[] getGeneralValueData(String groupName) {
        return array(getGeneralValueDataList(groupName));
    }

    @Override
    public List<String> getGeneralValueDataList(String groupName) {
        return strings("SELECT Value FROM `GeneralDataEntity` WHERE GroupName = ? ORDER BY uid", groupName);
    }

    @Override
    public List<String> getGeneralValueDataList(String groupName, String parentValue) {
        return strings("SELECT Value FROM `GeneralDataEntity` WHERE GroupName = ? AND ParentValue = ? ORDER BY uid", groupName, parentValue);
    }

    // Distinct non-empty info5 values of the variants, the field getMBQList filters by division.
    @Override
    public List<String> getInfo5ProductVariantEntity() {
        return strings("SELECT DISTINCT info5 FROM `ProductVariantEntity` WHERE IFNULL(info5, '') != ''");
    }

    // The non-empty bill number on the row with the highest rowid for that source.
    @Override
    public String getLastBillNo(String orderSource) {
        return string("SELECT BillNo FROM `OrderDetailsEntity` WHERE ServiceTaxApplicableOn = ? AND IFNULL(BillNo, '') != '' ORDER BY rowid DESC LIMIT 1", orderSource);
    }

    // The latest check-in/out entry of any client, by highest uid.
    @Override
    public MultipleCheckInCheckOutEntity getLastCheckInClient() {
        return one(MultipleCheckInCheckOutEntity.class, "SELECT * FROM `MultipleCheckInCheckOutEntity` ORDER BY uid DESC LIMIT 1");
    }

    @Override
    public LocationStatusEntity getLocationStatus(int locationId) {
        return one(LocationStatusEntity.class, "SELECT * FROM `LocationStatusEntity` WHERE locationStatusID = ?", locationId);
    }

    @Override
    public List<LocationStatusEntity> getLocationStatus() {
        return list(LocationStatusEntity.class, "SELECT * FROM `LocationStatusEntity` ORDER BY locationStatusID");
    }

    // Ids of the status rows that hold a file, ascending; HAS_FILE treats null and '' alike as no
    // file.
    @Override
    public List<Integer> getLocationStatusId() {
        return ints("SELECT locationStatusID FROM `LocationStatusEntity` WHERE " + HAS_FILE + " ORDER BY locationStatusID");
    }

    @Override
    public List<Integer> getLocationStatusIdAll() {
        return ints("SELECT locationStatusID FROM `LocationStatusEntity` ORDER BY locationStatusID");
    }

    // In LIKE, '_' matches any one character, so the pattern escapes it with the backslash
    // declared by ESCAPE; only values ending in the literal '_on' or '_off' match, not ones ending
    // in, say, 'xon'.
    @Override
    public List<LocationStatusEntity> getLocationStatusOnOff() {
        return list(LocationStatusEntity.class, "SELECT * FROM `LocationStatusEntity` WHERE offlineMode LIKE '%\\_on' ESCAPE '\\' OR offlineMode LIKE '%\\_off' ESCAPE '\\'"
                + " ORDER BY locationStatusID");
    }

    // Selects every column except file, so the row is read without its file value; columnsExcept
    // builds the list from the entity's columns.
    @Override
    public LocationStatusEntity getLocationStatusWithOutFile(int locationId) {
        return one(LocationStatusEntity.class, "SELECT " + columnsExcept(LocationStatusEntity.class, "file") + " FROM `LocationStatusEntity` WHERE locationStatusID = ?",
                locationId);
    }

    // Rows without a file, the complement of getLocationStatusId.
    @Override
    public List<LocationStatusEntity> getLocationStatusWithOutImage() {
        return list(LocationStatusEntity.class, "SELECT * FROM `LocationStatusEntity` WHERE NOT " + HAS_FILE + " ORDER BY locationStatusID");
    }

    // The correlated subquery picks, per product, the MBQ row with the highest uid for this
    // client, and the LEFT JOIN keeps products without one, leaving clientId and suggestedqty
    // null. The division is bound twice: null or empty switches the filter off, otherwise info5
    // must equal it ignoring case.
    @Override
    public List<ProductVariantInventoryEntity> getMBQList(String clientId, String productVariantId, String date) {
        // The only caller (CRMOfflineDataUtil.loadMBQ) passes the division ("" for all) in place of
        // a variant id, and today: the division's products, each with the client's latest MBQ if
        // any (a row keeps the day it was set on).
        return list(ProductVariantInventoryEntity.class, "SELECT p.*, m.ClientId AS clientId, m.Quantity AS suggestedqty FROM `ProductVariantEntity` p LEFT JOIN `MBQ` m"
                + " ON m.uid = (SELECT MAX(n.uid) FROM `MBQ` n WHERE n.ProductVariantId = p.VariantId AND n.ClientId = ?)"
                + " WHERE (IFNULL(?, '') = '' OR LOWER(IFNULL(p.info5, '')) = LOWER(?))", clientId, productVariantId, productVariantId);
    }

    // An inner join, so only variants with an MBQ row for the client on exactly that date; a
    // variant with two such rows appears twice.
    @Override
    public List<ProductVariantInventoryEntity> getMBQListForOrder(String clientId, String date) {
        return list(ProductVariantInventoryEntity.class, "SELECT p.*, m.ClientId AS clientId, m.Quantity AS suggestedqty FROM `ProductVariantEntity` p JOIN `MBQ` m"
                + " ON m.ProductVariantId = p.VariantId WHERE m.ClientId = ? AND m.Date = ?", clientId, date);
    }

    // The distinct non-empty manufacturers, sorted.
    @Override
    public List<String> getManufacturer() {
        return strings("SELECT DISTINCT manufacturer FROM `ProductVariantEntity` WHERE IFNULL(manufacturer, '') != '' ORDER BY manufacturer");
    }

    // The distinct non-empty manufacturers within one productCategory, sorted.
    @Override
    public List<String> getManufacturer(String keyword) {
        return strings("SELECT DISTINCT manufacturer FROM `ProductVariantEntity` WHERE productCategory = ? AND IFNULL(manufacturer, '') != '' ORDER BY manufacturer",
                keyword);
    }

    // The distinct product names of one category and brand, sorted.
    @Override
    public List<String> getModel(String keyword, String brand) {
        return strings("SELECT DISTINCT productName FROM `ProductVariantEntity` WHERE productCategory = ? AND brand = ? ORDER BY productName", keyword, brand);
    }

    // Unlike getClientData(String...), clients marked deleted are kept.
    @Override
    public List<ClientEntity> getMultiClientData(String... clientIds) {
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId IN (" + marks(clientIds.length) + ") ORDER BY ClientName", (Object) clientIds);
    }

    // Each id is tested against both Client_Id and CustomClientId, so the pair is bound twice.
    @Override
    public MyDataBean getMyDataBeanByClient(String clientId, String date) {
        // The callers pass a client's id and its custom id (or the same id twice).
        return one(MyDataBean.class, "SELECT * FROM `MyDataBean` WHERE Client_Id IN (?, ?) OR CustomClientId IN (?, ?) LIMIT 1", clientId, date, clientId, date);
    }

    // The phone array fills both IN lists and so is passed twice; a number stored in either column
    // matches.
    @Override
    public MyDataBean getMyDataBeanByPhone(String... phones) {
        return one(MyDataBean.class, "SELECT * FROM `MyDataBean` WHERE Phone1 IN (" + marks(phones.length) + ") OR Phone2 IN (" + marks(phones.length) + ") LIMIT 1",
                phones, phones);
    }

    // Tests the id against either column, then keeps only rows whose Client_Id is null, empty or
    // '0'; a row with a real Client_Id is excluded even when its CustomClientId matches.
    @Override
    public MyDataBean getNonSyncMyDataBeanByClient(String clientId) {
        return one(MyDataBean.class, "SELECT * FROM `MyDataBean` WHERE (Client_Id = ? OR CustomClientId = ?) AND IFNULL(Client_Id, '0') IN ('', '0') LIMIT 1",
                clientId, clientId);
    }

    @Override
    public String getNumberOfRetailersServiced(String clientId) {
        return string("SELECT NumberOfRetailersServiced FROM `ClientEntity` WHERE ClientId = ? LIMIT 1", clientId);
    }

    // A prefix match on CreatedTime, so the date must equal the leading part of the stored text.
    @Override
    public String getNumberOfRetailersServiced(String clientId, String date) {
        return string("SELECT NumberOfRetailersServiced FROM `MyDataBean` WHERE Client_Id = ? AND CreatedTime LIKE ? || '%' LIMIT 1", clientId, date);
    }

    // The id is bound three times: both columns are tested, and ORDER BY Order_Id = ? DESC puts a
    // server-id match before an app-id match when both exist.
    @Override
    public OrderDetailsEntity getOrderDetails(String orderId) {
        // The callers pass the order's id on the server or the app's own id (VAT2ApplicableOn).
        return one(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Order_Id = ? OR VAT2ApplicableOn = ? ORDER BY Order_Id = ? DESC LIMIT 1",
                orderId, orderId, orderId);
    }

    // The client's orders with that IsActive value on a date (prefix match), highest rowid first.
    @Override
    public List<OrderDetailsEntity> getOrderDetailsDelivery(String clientId, String status, String date) {
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Client_Id = ? AND IsActive = ? AND Order_Date LIKE ? || '%' ORDER BY rowid DESC",
                clientId, status, date);
    }

    @Override
    public int getOrderDetailsDeliveryTotal(String clientId) {
        return count("SELECT COUNT(*) FROM `OrderDetailsEntity` WHERE Client_Id = ?", clientId);
    }

    @Override
    public OrderDetailsEntity getOrderDetailsForRepeatOrder(String orderId) {
        // The caller passes a client id: that client's latest order.
        return one(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Client_Id = ? ORDER BY rowid DESC LIMIT 1", orderId);
    }

    // Ids of the client's five orders with the highest rowid, newest first; fewer when fewer
    // exist.
    @Override
    public String[] getOrderDetailsLast5Order(String clientId) {
        return array(strings("SELECT Order_Id FROM `OrderDetailsEntity` WHERE Client_Id = ? ORDER BY rowid DESC LIMIT 5", clientId));
    }

    // An order qualifies when its QuotationID is neither null, empty nor '0'.
    @Override
    public OrderDetailsEntity getOrderDetailsLastPendingOrder(String clientId) {
        return one(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Client_Id = ? AND IFNULL(QuotationID, '0') NOT IN ('', '0')"
                + " ORDER BY rowid DESC LIMIT 1", clientId);
    }

    // The order is only returned once its isSync is 1.
    @Override
    public OrderDetailsEntity getOrderDetailsSync(String orderId) {
        return one(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Order_Id = ? AND isSync = 1 LIMIT 1", orderId);
    }

    // Two prefix tests cover both stored date formats, and VanStatus must be non-empty; binding
    // order is the client id, then the two date strings as given.
    @Override
    public List<OrderDetailsEntity> getOrderDetailsVanSale(String clientId, String status, String date) {
        // The caller passes today's date in its two formats (MM/dd/yyyy and M/d/yyyy).
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Client_Id = ? AND IFNULL(VanStatus, '') != ''"
                + " AND (Order_Date LIKE ? || '%' OR Order_Date LIKE ? || '%') ORDER BY rowid DESC", clientId, status, date);
    }

    @Override
    public List<String> getOrderFav(String groupName) {
        // The callers pass a client id: the variants marked favourite for that client.
        return strings("SELECT variantId FROM `OrderFavourite` WHERE client_Id = ?", groupName);
    }

    // Rows of the group whose Value is a favourite of any client, since OrderFavourite is not
    // filtered by client here.
    @Override
    public List<GeneralDataEntity> getOrderFavGeneralData(String groupName) {
        return list(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? AND Value IN (SELECT variantId FROM `OrderFavourite`) ORDER BY uid",
                groupName);
    }

    // CAST(... AS INTEGER) turns text quantities into integers, dropping fractions ('2.5' becomes
    // 2) and reading non-numeric text as 0; SUM over the order's rows gives the total, and with no
    // rows SUM yields NULL.
    @Override
    public int getOrderProductCountQuantity(String orderId, String productVariantId) {
        // The caller passes an order's two ids.
        return count("SELECT SUM(CAST(Quantity AS INTEGER)) FROM `OrderProductEntity` WHERE Order_Id IN (?, ?)", orderId, productVariantId);
    }

    @Override
    public List<OrderProductEntity> getOrderProductEntity(String orderId, String productVariantId) {
        // The callers pass an order's two ids (Order_Id and VAT2ApplicableOn, in either order).
        return list(OrderProductEntity.class, "SELECT * FROM `OrderProductEntity` WHERE Order_Id IN (?, ?) ORDER BY rowid", orderId, productVariantId);
    }

    // orderId and comboId fill the IN list, and limit is compared with the comboId column.
    @Override
    public List<OrderProductEntity> getOrderProductEntityByComboId(String orderId, String comboId, int limit) {
        // The callers pass the order id twice and the combo id as limit.
        return list(OrderProductEntity.class, "SELECT * FROM `OrderProductEntity` WHERE Order_Id IN (?, ?) AND comboId = ? ORDER BY rowid", orderId, comboId, limit);
    }

    @Override
    public List<OrderProductEntity> getOrderProductEntityData() {
        return list(OrderProductEntity.class, "SELECT * FROM `OrderProductEntity` ORDER BY rowid");
    }

    // The latest product row whose manufacturing date is up to rangeEnd; mfgDate is compared as
    // text, so both sides need a format whose text order follows date order.
    @Override
    public OrderProductEntity getOrderProductEntityForMfg(String orderId, String rangeEnd) {
        return one(OrderProductEntity.class, "SELECT * FROM `OrderProductEntity` WHERE Order_Id = ? AND IFNULL(mfgDate, '') != '' AND mfgDate <= ?"
                + " ORDER BY mfgDate DESC LIMIT 1", orderId, rangeEnd);
    }

    // Total received quantity across the order's two ids, with the same integer cast as the
    // quantity sums.
    @Override
    public int getOrderProductEntityReceivedQuantity(String orderId, String productVariantId) {
        return count("SELECT SUM(CAST(QuantityReceived AS INTEGER)) FROM `OrderProductEntity` WHERE Order_Id IN (?, ?)", orderId, productVariantId);
    }

    @Override
    public int getOrderProductEntityReceivedQuantityQuotation(String orderId) {
        return count("SELECT SUM(CAST(QuantityReceived AS INTEGER)) FROM `OrderProductEntity` WHERE Order_Id = ?", orderId);
    }

    // Rows of one variant on the order with a received quantity above zero; a null
    // QuantityReceived counts as 0.
    @Override
    public List<OrderProductEntity> getOrderProductEntityReturnReceive(String orderId, String productVariantId) {
        return list(OrderProductEntity.class, "SELECT * FROM `OrderProductEntity` WHERE Order_Id = ? AND Variant_Id = ? AND CAST(IFNULL(QuantityReceived, '0') AS INTEGER) > 0",
                orderId, productVariantId);
    }

    // Total free quantity across the order's two ids.
    @Override
    public int getOrderProductEntityTotalFreeQuantity(String orderId, String productVariantId) {
        return count("SELECT SUM(CAST(freeqty AS INTEGER)) FROM `OrderProductEntity` WHERE Order_Id IN (?, ?)", orderId, productVariantId);
    }

    @Override
    public int getOrderProductEntityTotalQuantity(String orderId, String productVariantId) {
        return count("SELECT SUM(CAST(Quantity AS INTEGER)) FROM `OrderProductEntity` WHERE Order_Id IN (?, ?)", orderId, productVariantId);
    }

    // Total quantity for a single order id.
    @Override
    public int getOrderProductEntityTotalQuantityQuotation(String orderId) {
        return count("SELECT SUM(CAST(Quantity AS INTEGER)) FROM `OrderProductEntity` WHERE Order_Id = ?", orderId);
    }

    @Override
    public int getOrderProductEntityTotalQuantityQuotation(String orderId, String productVariantId) {
        return count("SELECT SUM(CAST(Quantity AS INTEGER)) FROM `OrderProductEntity` WHERE Order_Id IN (?, ?)", orderId, productVariantId);
    }

    // comboId > 0 leaves out plain products, and GROUP BY gives one representative row per combo.
    @Override
    public List<OrderProductEntity> getOrderProductEntityWithComboId(String orderId, String comboId) {
        // The caller passes an order's two ids: one row per combo of that order.
        return list(OrderProductEntity.class, "SELECT * FROM `OrderProductEntity` WHERE Order_Id IN (?, ?) AND comboId > 0 GROUP BY comboId ORDER BY rowid",
                orderId, comboId);
    }

    // Rows with comboId 0, the products outside any combo; a null comboId matches neither this
    // query nor the combo one.
    @Override
    public List<OrderProductEntity> getOrderProductEntityWithOutCombo(String orderId, String clientId) {
        return list(OrderProductEntity.class, "SELECT * FROM `OrderProductEntity` WHERE Order_Id IN (?, ?) AND comboId = 0 ORDER BY rowid", orderId, clientId);
    }

    // Variant ids on the order, duplicates kept.
    @Override
    public List<String> getOrderProductVaraintEntity(String orderId, String clientId) {
        return strings("SELECT Variant_Id FROM `OrderProductEntity` WHERE Order_Id IN (?, ?)", orderId, clientId);
    }

    // The latest tracking row for the order, by uid.
    @Override
    public OrderTrackEntity getOrderTrackList(String orderNumber) {
        return one(OrderTrackEntity.class, "SELECT * FROM `OrderTrackEntity` WHERE Order_Id = ? ORDER BY uid DESC LIMIT 1", orderNumber);
    }

    // Tracking rows still waiting to sync, lowest uid first.
    @Override
    public List<OrderTrackEntity> getOrderTrackList() {
        return list(OrderTrackEntity.class, "SELECT * FROM `OrderTrackEntity` WHERE isSync = 0 ORDER BY uid");
    }

    // Pin codes whose parent value is the town, with no limit.
    @Override
    public List<String> getPINCode(String state, String city, String town) {
        return poList("PinCode", town, -1);
    }

    @Override
    public List<PaymentDetails> getPaymentDetails() {
        return list(PaymentDetails.class, "SELECT * FROM `PaymentDetails` ORDER BY Payment_Id");
    }

    @Override
    public List<PaymentDetails> getPaymentDetails(String orderId, String clientId) {
        // The caller passes an order's two ids.
        return list(PaymentDetails.class, "SELECT * FROM `PaymentDetails` WHERE Order_Id IN (?, ?) ORDER BY Payment_Id", orderId, clientId);
    }

    // Payments with that sync flag, lowest Payment_Id first.
    @Override
    public List<PaymentDetails> getPaymentDetails(boolean isSynced) {
        return list(PaymentDetails.class, "SELECT * FROM `PaymentDetails` WHERE isSync = ? ORDER BY Payment_Id", isSynced);
    }

    @Override
    public List<PaymentDetails> getPaymentDetailsByCustomOrderId(String customOrderId) {
        return list(PaymentDetails.class, "SELECT * FROM `PaymentDetails` WHERE Order_Id = ? ORDER BY Payment_Id", customOrderId);
    }

    // Payments of the order whose app id (VAT2ApplicableOn) is given: the subquery maps it to the
    // Order_Id stored in PaymentDetails.
    @Override
    public List<PaymentDetails> getPaymentDetailsByOrderId(String orderId) {
        return list(PaymentDetails.class, "SELECT * FROM `PaymentDetails` WHERE Order_Id IN (SELECT Order_Id FROM `OrderDetailsEntity` WHERE VAT2ApplicableOn = ?)"
                + " ORDER BY Payment_Id", orderId);
    }

    // ORDER BY Payment_Id DESC returns the payment with the highest id on the order.
    @Override
    public PaymentDetails getPaymentDetailsSingle(String orderId, String paymentId) {
        // The caller passes an order's two ids.
        return one(PaymentDetails.class, "SELECT * FROM `PaymentDetails` WHERE Order_Id IN (?, ?) ORDER BY Payment_Id DESC LIMIT 1", orderId, paymentId);
    }

    // dynamicBillId binds the outer Order_Id and clientId the subquery: if the quotation has
    // variants A, B and C and the order has B, the result is A and C.
    @Override
    public List<OrderProductEntity> getPendingOrderProductEntity(String clientId, String dynamicBillId) {
        // The caller passes the pending order's id and its quotation's id: the quotation's products
        // that the order does not hold yet.
        return list(OrderProductEntity.class, "SELECT * FROM `OrderProductEntity` WHERE Order_Id = ? AND Variant_Id NOT IN"
                + " (SELECT Variant_Id FROM `OrderProductEntity` WHERE Order_Id = ?) ORDER BY rowid", dynamicBillId, clientId);
    }

    // IFNULL keeps rows whose status was never set: a null SyncStatus counts as pending.
    @Override
    public List<SyncDataEntity> getPendingSyncData(String type, String status) {
        // The callers pass the group name and the type of the group's own row: the group's API
        // rows not yet done ("0" never synced, "1" failed; "2" is done).
        return list(SyncDataEntity.class, "SELECT * FROM `SyncDataEntity` WHERE GroupName = ? AND Type != ? AND IFNULL(SyncStatus, '') != '2' ORDER BY uid",
                type, status);
    }

    // The two date arguments become two prefix tests, and status binds Added_By.
    @Override
    public int getPreviousCount(String clientId, String type, String fromDate, String toDate, String status) {
        // The caller passes today in two formats as fromDate and toDate, and the employee id as status.
        return count("SELECT COUNT(*) FROM `OrderDetailsEntity` WHERE Client_Id = ? AND OrderType = ? AND (Order_Date LIKE ? || '%' OR Order_Date LIKE ? || '%')"
                + " AND Added_By = ?", clientId, type, fromDate, toDate, status);
    }

    // Bills against the quotation, highest rowid first.
    @Override
    public List<OrderDetailsEntity> getPreviousProductBilling(String clientId) {
        // The callers pass a quotation (purchase order) id: the bills made against it.
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE QuotationID = ? ORDER BY rowid DESC", clientId);
    }

    // Purchase orders of the client with no info4; those marked 'tester' in info4 come from
    // getPreviousProductOrderDataTester instead.
    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderData(String clientId) {
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Client_Id = ? AND OrderType = 'purchase' AND IFNULL(info4, '') = ''"
                + " ORDER BY rowid DESC", clientId);
    }

    // Clients that received orders made at the counter (ServiceTaxApplicableOn), each listed once,
    // sorted by name, deleted ones included.
    @Override
    public List<ClientEntity> getPreviousProductOrderDataClientWise(String clientId) {
        return list(ClientEntity.class, "SELECT * FROM `ClientEntity` WHERE ClientId IN (SELECT Client_Id FROM `OrderDetailsEntity` WHERE ServiceTaxApplicableOn = ?)"
                + " ORDER BY ClientName", clientId);
    }

    // Purchase orders made at this counter, highest rowid first.
    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataIncomingOrder(String clientId) {
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE ServiceTaxApplicableOn = ? AND OrderType = 'purchase' ORDER BY rowid DESC",
                clientId);
    }

    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataTester(String clientId) {
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE Client_Id = ? AND OrderType = 'purchase' AND info4 = 'tester'"
                + " ORDER BY rowid DESC", clientId);
    }

    // Today is computed here in both formats, which differ when the day or month is below ten (one
    // zero-padded, one not); the client id is bound twice to test either column.
    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataToday(String clientId) {
        // The callers pass the counter the sales were made at (ServiceTaxApplicableOn) or a buyer.
        return list(OrderDetailsEntity.class, "SELECT * FROM `OrderDetailsEntity` WHERE (Client_Id = ? OR ServiceTaxApplicableOn = ?) AND OrderType = 'sale'"
                + " AND (Order_Date LIKE ? || '%' OR Order_Date LIKE ? || '%') ORDER BY rowid DESC", clientId, clientId, today("MM/dd/yyyy"), today("M/d/yyyy"));
    }

    // Count of the client's orders of one type whose date starts with the given text.
    @Override
    public int getPreviousProductOrderDataTodayCount(String clientId, String status, String date) {
        return count("SELECT COUNT(*) FROM `OrderDetailsEntity` WHERE Client_Id = ? AND OrderType = ? AND Order_Date LIKE ? || '%'", clientId, status, date);
    }

    /** Clients not marked deleted. */
    protected static final String NOT_DELETED = "IFNULL(IsDeleted, '') NOT IN ('1', 'true', 'True')";

    // formPosition is text; casting to INTEGER sorts 2 before 10, which text order would reverse,
    // and id breaks ties between equal positions.
    protected static final String FORM_ORDER = "CAST(formPosition AS INTEGER), id";

    // Null and empty file values both mean no file.
    private static final String HAS_FILE = "IFNULL(file, '') != ''";

    // Copies the list into a new String array; an empty list gives a zero-length array.
    private static String[] array(List<String> values) {
        return values.toArray(new String[0]);
    }

    // Runs a text query and parses each value; every value must be an integer string, or
    // Integer.valueOf throws NumberFormatException.
    private List<Integer> ints(String sql, Object... args) {
        List<Integer> result = new ArrayList<>();
        for (String value : strings(sql, args)) {
            result.add(Integer.valueOf(value));
        }
        return result;
    }

    /** Names of one level of the location list (PO_list) under parentValue; every row of the level when it is null. */
    protected List<String> poList(String level, String parentValue, int limit) {
        // args collects the bound values in the same order as their placeholders are appended.
        List<Object> args = new ArrayList<>();
        // The group name is the level (City, PinCode and so on) and is compared ignoring case.
        StringBuilder sql = new StringBuilder("SELECT DISTINCT Name FROM `GeneralDataPoListEntity` WHERE GroupName = ? COLLATE NOCASE");
        args.add(level);
        // A null parent lists the whole level, which getCountry and getDivision() use.
        if (parentValue != null) {
            sql.append(" AND ParentValue = ?");
            args.add(parentValue);
        }
        sql.append(" ORDER BY Name");
        // Any negative limit means no cap; poList("City", "D", 5) ends in ParentValue = ? ORDER BY
        // Name LIMIT ? with arguments City, D and 5.
        if (limit >= 0) {
            sql.append(" LIMIT ?");
            args.add(limit);
        }
        return strings(sql.toString(), args.toArray());
    }

    /** A scheme column that is empty or "0" (any value), or whose comma list holds the bound value. */
    protected static String matches(String column) {
        // Wrapping both the stored list and the value in commas makes only whole entries match:
        // column '5,7,9' becomes ',5,7,9,', which LIKE '%,7,%' matches, while value 17 needs
        // ',17,' and fails. A space after a comma in the stored list stops that entry from
        // matching. Each call adds one placeholder, so callers bind one value per call, in call
        // order.
        return "(IFNULL(" + column + ", '') IN ('', '0') OR (',' || " + column + " || ',') LIKE ('%,' || ? || ',%'))";
    }

    /** An MM/dd/yyyy column as yyyy-MM-dd, so that dates compare as text. */
    protected static String ymd(String column) {
        // substr is 1-based: characters 7 to 10 are the year, 1 to 2 the month and 4 to 5 the day.
        // Values must be zero-padded MM/dd/yyyy; an M/d/yyyy value would be cut at the wrong
        // places.
        return "(substr(" + column + ", 7, 4) || '-' || substr(" + column + ", 1, 2) || '-' || substr(" + column + ", 4, 2))";
    }

    /** A bound MM/dd/yyyy value as yyyy-MM-dd. */
    protected static String ymdArg() {
        // The bound date is read once as v in a one-row subselect, so ymd can refer to it three
        // times while spending only one placeholder.
        return "(SELECT " + ymd("v") + " FROM (SELECT ? AS v))";
    }

    // Formats the current time in the device's default time zone; Locale.ENGLISH keeps the digits
    // ASCII so the text lines up with stored dates.
    protected static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    // Builds a backtick-quoted column list without the named column: columns id, file and status
    // give `id`, `status`.
    private static String columnsExcept(Class<?> type, String column) {
        StringBuilder sql = new StringBuilder();
        for (String each : EntityMapping.of(type).columns) {
            if (!each.equals(column)) {
                // A comma goes before every column except the first one added; the skipped name
                // must equal the column name exactly.
                sql.append(sql.length() == 0 ? "`" : ", `").append(each).append('`');
            }
        }
        return sql.toString();
    }
}
