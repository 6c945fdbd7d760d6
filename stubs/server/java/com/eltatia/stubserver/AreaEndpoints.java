package com.eltatia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.eltatia.stubserver.Store.array;
import static com.eltatia.stubserver.Store.obj;
import static com.eltatia.stubserver.Store.s;

/**
 * Stand-in of the app's server (stubs/server): the endpoints past the start-up path, area by area,
 * on one store mechanism — a write keeps what the app posts as rows of a table (each with the
 * employee and the time), a read lists a table's rows narrowed by the parameters the caller sends
 * — and the payment gateway's order call.
 */
class AreaEndpoints {
    /** Parameter → column pairs a list is narrowed by; StartDate/EndDate bound the date column. */
    private static final String DATE = "@date";

    static void register(StubServer server) {
        Store store = server.store;

        // ---- clients (one client's reads, conversations, share/transfer/delete: ClientEndpoints)
        server.on("Client/GetClientsDetails", c -> {
            String emp = c.p("filterEmp");
            String text = c.p("Filter").toLowerCase(Locale.ROOT);
            String types = c.p("Client_Type");
            List<JsonObject> rows = store.where("Client", r -> !s(r, "IsDeleted").equals("1")
                    && (emp.isEmpty() || emp.equals("0") || s(r, "Emp_Id").equals(emp) || shared(store, r, emp))
                    && (types.isEmpty() || (("," + types + ",").toLowerCase(Locale.ROOT)).contains("," + s(r, "Client_Type").toLowerCase(Locale.ROOT) + ","))
                    && (c.p("ClientType").isEmpty() || s(r, "Client_Type").equalsIgnoreCase(c.p("ClientType")))
                    && (text.isEmpty() || (s(r, "Client_Name") + " " + s(r, "Phone1") + " " + s(r, "CustomClientId")).toLowerCase(Locale.ROOT).contains(text)));
            int start = number(c.p("Start"), 0);
            int length = number(c.p("Length"), rows.size());
            List<JsonObject> page = rows.subList(Math.min(start, rows.size()), Math.min(rows.size(), start + length));
            return obj("ClientList", myData(store, page), "TotalCount", String.valueOf(rows.size()), "End", String.valueOf(start + page.size()),
                    "Client_Count", new JsonArray());
        });
        // DynamicFieldActivity / CRMAqueryWay.saveClientDynamicField: the form's fields with
        // Client_Id ("0" new), CustomClientId, Client_Type, Client_Type1, Emp_Id, AddressList,
        // contactData and BeatDetails. ApiType "duplicate" only checks the mobile number: result
        // true when no other client has it. The app takes result true with Client_Id and
        // CustomClientId as saved.
        Endpoint saveClient = c -> {
            JsonObject row = c.all();
            String phone = s(row, "Phone1").isEmpty() ? s(row, "Phone") : s(row, "Phone1");
            String id = s(row, "Client_Id").equals("0") ? "" : s(row, "Client_Id");
            if (c.p("ApiType").equalsIgnoreCase("duplicate")) {
                JsonObject other = phone.isEmpty() ? null : store.first("Client", r -> !s(r, "IsDeleted").equals("1")
                        && !s(r, "Client_Id").equals(id) && (s(r, "Phone1").equals(phone) || s(r, "Phone2").equals(phone)));
                return other == null ? obj("result", true, "Message", "")
                        : obj("result", false, "Message", "A client with this mobile number exists: " + s(other, "Client_Name"),
                        "Client_Id", s(other, "Client_Id"), "CustomClientId", s(other, "CustomClientId"));
            }
            JsonArray addresses = c.list("AddressList");
            JsonArray contacts = c.list("contactData");
            JsonArray beats = c.list("BeatDetails");
            for (String k : new String[]{"SessionId", "ApiType", "AddressList", "contactData", "BeatDetails", "historyData", "customerEmployee"}) {
                row.remove(k);
            }
            if (!phone.isEmpty()) {
                row.addProperty("Phone1", phone);
            }
            row.addProperty("Client_Id", id);
            if (id.isEmpty()) {
                row.addProperty("Emp_Id", s(row, "Emp_Id").isEmpty() ? c.empId() : s(row, "Emp_Id"));
                row.addProperty("AddedBy", c.empId());
                row.addProperty("AddedDate", StartEndpoints.now());
                row.addProperty("IsDeleted", "0");
                row.addProperty("IsActive", "1");
            }
            JsonObject saved = store.upsert("Client", row, "Client_Id");
            String clientId = s(saved, "Client_Id");
            if (s(saved, "CustomClientId").isEmpty()) {
                saved.addProperty("CustomClientId", clientId);
            }
            for (JsonElement el : addresses) {
                JsonObject a = el.getAsJsonObject().deepCopy();
                a.addProperty("Client_Id", clientId);
                store.upsert("Address", stamp(c, a), "Address_Id");
            }
            for (JsonElement el : contacts) {
                JsonObject a = el.getAsJsonObject().deepCopy();
                a.addProperty("Client_Id", clientId);
                store.insert("Contact_Master", a, "Contact_Id");
            }
            for (JsonElement el : beats) {
                JsonObject a = el.getAsJsonObject().deepCopy();
                a.addProperty("Client_Id", clientId);
                a.remove("ID");
                store.insert("BeatDetails", a, "ID");
            }
            store.save();
            return ok("result", true, "Client_Id", clientId, "CustomClientId", s(saved, "CustomClientId"), "Id", clientId);
        };
        server.on("MyCandidate/SaveClientDynamicField", saveClient);
        // an update is answered by Flag 1 alone (ClientUpdateActivity and the OTP, SLA and inactive
        // updates read Flag; "result" is the new client's answer, which saveClientDynamicField takes first)
        server.on("MyCandidate/UpdateClientDynamicField", c -> {
            JsonObject answer = (JsonObject) saveClient.answer(c);
            if (!c.p("ApiType").equalsIgnoreCase("duplicate")) {
                answer.remove("result");
            }
            return answer;
        });
        Endpoint oneClient = c -> array(store.where("Client", "Client_Id", c.p("Client_Id", "ClientId", "Id")));
        server.on("Client/DynamicClientDtlsById", oneClient);
        // CompanyTypeDetailsActivity: {Workflow:[the stages (ParentId "0") and their actions (ParentId "1")]}
        server.on("Client/GetCandidateAllDetails", c -> obj("Workflow", array(store.rows("Workflow"))));
        Endpoint searchClients = c -> {
            String key = c.p("FilterKey", "search", "SearchKey", "Client_Name", "Filter").toLowerCase(Locale.ROOT);
            return array(store.where("Client", r -> !key.isEmpty() && !s(r, "IsDeleted").equals("1")
                    && (s(r, "Client_Name") + " " + s(r, "Phone1") + " " + s(r, "Phone2")).toLowerCase(Locale.ROOT).contains(key)));
        };
        server.on("client/GetDataBySearchKey", searchClients);
        server.on("client/DynamicClientList", searchClients);
        server.on("Client/GetAllPhoneEmail", c -> array(store.where("Client", r -> s(r, "Emp_Id").equals(c.empId()) && !s(r, "IsDeleted").equals("1"))));
        server.on("location/GetNearestClients", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : store.where("Client", r -> !s(r, "IsDeleted").equals("1")
                    && (c.empId().isEmpty() || s(r, "Emp_Id").equals(c.empId()) || shared(store, r, c.empId())))) {
                out.add(obj("ClientId", s(r, "Client_Id"), "ClientName", s(r, "Client_Name"), "ClientType", s(r, "Client_Type"),
                        "ClientType1", s(r, "Client_Type1"), "ClientStatus", s(r, "ClientStatus"), "ClientDivision", s(r, "Division"),
                        "Email", s(r, "Email_Address"), "PhoneNumber", s(r, "Phone1"), "FullAddress", s(r, "Address"), "State", s(r, "State"),
                        "District", s(r, "City"), "GstIn", s(r, "GstIn"), "ParentId", s(r, "ParentId"), "IsDeleted", s(r, "IsDeleted")));
            }
            return out;
        });
        server.on("Client/GetClientSharedWith", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : store.where("ClientShare", "Client_Id", c.p("Client_Id", "ClientId"))) {
                JsonObject e = store.first("Employee", "Emp_Id", s(r, "Emp_Id"));
                JsonObject row = r.deepCopy();
                row.addProperty("Emp_Name", s(e, "Emp_Name"));
                out.add(row);
            }
            return out;
        });
        server.on("Client/RemoveClientSharing", c -> {
            store.delete("ClientShare", r -> s(r, "Client_Id").equals(c.p("Client_Id", "ClientId"))
                    && (c.p("Emp_Id", "EmpId").isEmpty() || s(r, "Emp_Id").equals(c.p("Emp_Id", "EmpId"))));
            return ok();
        });
        saveList(server, "Client/AddContactPersonFromMobile", "Contact_Master", "Contact_Id", "Client_Id");
        // CRMAqueryWay.uploadAddressToServer takes State "Done" as kept.
        server.on("Client/Insert_Address_Master", c -> {
            JsonObject out = (JsonObject) saveList(store, c, "Address", "Address_Id", "Client_Id");
            out.addProperty("State", "Done");
            return out;
        });
        server.on("Client/Update_Address_Master", c -> {
            JsonObject out = (JsonObject) save(store, c, "Address", "Address_Id");
            out.addProperty("State", "Done");
            return out;
        });
        list(server, "Client/GetAllClientAddressList", "Address", "Client_Id", "Client_Id");
        saveList(server, "Client/SaveClientConversation", "ClientHistory", "Comm_Id", "Client_Id");
        list(server, "Client/GetClientStages", "ClientStage", "Client_Id", "Client_Id", "Job_Id", "Job_Id");
        list(server, "Lead/GetGeneralData", "GeneralData", "GroupName", "GroupName", "ParentValue", "ParentValue");
        list(server, "DynamicForm/GetDynamicQuestionForm", "DynamicTableContent", "PageName", "PageName", "GroupName", "GroupName");
        // (DynamicForm/InsertDynamicValueList: ActivityEndpoints)
        // CRMLoadDataIntoSharedPreferences: the activity pages (ActivityData, Next_ActivityData,
        // asked with ClientType "Company") are read as {Company:[fields], Lead:[fields]};
        // FileClientTypeWise (callApiForDynamicFiles) as {type:{Data:[fields]}}, one key a client type.
        server.on("Client/GetActivityFormDynamic", c -> {
            JsonObject out = new JsonObject();
            boolean files = c.p("PageName").equalsIgnoreCase("FileClientTypeWise");
            if (!files) {
                out.add("Company", new JsonArray());
                out.add("Lead", new JsonArray());
            }
            for (JsonObject r : store.where("DynamicFormContent", row -> c.p("PageName").isEmpty() || s(row, "PageName").equalsIgnoreCase(c.p("PageName")))) {
                String type = s(r, "ClientType");
                if (!files) {
                    if (!out.has(type)) {
                        out.add(type, new JsonArray());
                    }
                    out.getAsJsonArray(type).add(r.deepCopy());
                    continue;
                }
                if (!c.p("ClientType").isEmpty() && !type.equalsIgnoreCase(c.p("ClientType"))) {
                    continue;
                }
                if (!out.has(type)) {
                    out.add(type, obj("Data", new JsonArray()));
                }
                out.getAsJsonObject(type).getAsJsonArray("Data").add(r.deepCopy());
            }
            return out;
        });
        list(server, "Client/GetProduct", "ProductVariant");
        list(server, "MyCandidate/GetAssignedRequirement", "ProductVariant");
        list(server, "Employee/Get_CompetitorsProducts", "CompetitorsProducts");
        server.on("order/AddUpdateCompetitorsProductsOnClient", c -> save(store, c, "CompetitorsProducts", "uid"));
        server.on("Client/SaveDatalogList", c -> save(store, c, "DataLog", "Id"));

        // ---- orders, payments, returns
        // (orders, their reads, payments and returns: OrderEndpoints)
        // CRMNetworkUtil.OTPVerificationSubmit: each line of Request comes back with altered "1"
        // when its order (orderNumber) is marked verified, else with the reason in lineerror.
        server.on("order/saleOrderverify", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement el : c.list("Request")) {
                JsonObject line = el.getAsJsonObject().deepCopy();
                JsonObject order = store.first("Order_Dtls", "Order_Id", s(line, "orderNumber"));
                if (order != null) {
                    order.addProperty("Verified", "1");
                }
                line.addProperty("altered", order != null ? "1" : "0");
                if (order == null) {
                    line.addProperty("lineerror", "Order not found");
                }
                out.add(line);
            }
            store.save();
            return obj("Message", "True", "Flag", "1", "Request", out);
        });
        Endpoint track = c -> {
            JsonArray ids = new JsonArray();
            JsonArray rows = c.list("OrderTrack");
            if (rows.size() == 0) {
                rows.add(c.all());
            }
            for (JsonElement el : rows) {
                JsonObject saved = store.insert("OrderTrack", stamp(c, el.getAsJsonObject().deepCopy()), "uid");
                ids.add(s(saved, "Order_Id"));
            }
            return obj("Id", ids, "Message", "True", "Flag", "1");
        };
        server.on("Order/UpsertOrderTrackMobile", track);
        server.on("order/UpsertOrderTrack", track);
        // CRMNetworkUtil.uploadCategorySelection posts a JSON array, one row a category status.
        saveList(server, "order/CRUD_CategoryWiseProduct", "CategoryWiseProduct", "Id", "list");
        // CRMNetworkUtil.loadProductListingPagging: {AllData:[variants]} as ProductAllDataColumn
        // reads them (ProductVariantInventorySchemeCustomPriceEntity's keys), each with the price
        // the ordering client (ForClientId) has as custom price, the scheme on it and the stock of
        // the client ordered from (Client_Id).
        server.on("DMS/GetALLProductByPaging", c -> {
            JsonObject search = Store.get(c.body(), "Search") != null && Store.get(c.body(), "Search").isJsonObject()
                    ? Store.get(c.body(), "Search").getAsJsonObject() : new JsonObject();
            String text = s(search, "Product").toLowerCase(Locale.ROOT);
            List<JsonObject> rows = store.where("ProductVariant", r -> (text.isEmpty() || s(r, "productName").toLowerCase(Locale.ROOT).contains(text))
                    && (s(search, "Manufacturer").isEmpty() || s(r, "manufacturer").equalsIgnoreCase(s(search, "Manufacturer"))));
            int per = number(c.p("PerPage"), 100);
            int from = (number(c.p("PageNumber"), 1) - 1) * per;
            JsonArray out = new JsonArray();
            for (JsonObject r : rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + per))) {
                String variant = s(r, "VariantId");
                double price = OrderEndpoints.number(s(r, "primaryUnitPrice"));
                double gst = OrderEndpoints.number(s(r, "gst"));
                JsonObject custom = store.first("CustomPrice", "ClientId", c.p("ForClientId"), "ProductVariantId", variant);
                double customPrice = custom != null && OrderEndpoints.number(s(custom, "SalesPrice")) > 0 ? OrderEndpoints.number(s(custom, "SalesPrice")) : price;
                JsonObject scheme = store.first("Scheme", "Variant", variant);
                List<JsonObject> stock = store.where("AuditInventory", "clientid", c.p("Client_Id"), "variantid", variant);
                JsonObject inHand = stock.isEmpty() ? new JsonObject() : stock.get(stock.size() - 1);
                JsonObject row = obj("Variant_Id", variant, "Product_Id", s(r, "productId"), "Product_Name", s(r, "productName"),
                        "Product_Category", s(r, "productCategory"), "Manufacturer", s(r, "manufacturer"), "VSKU_Code", s(r, "vskuCode"),
                        "Product_Code", s(r, "productCode"), "Variant_Name", s(r, "variantName"), "Color", s(r, "color"),
                        "Summary", s(r, "description"), "Description", s(r, "description"), "FileURL", s(r, "FileURL"),
                        "PackageInfo", s(r, "packageInfo"), "WeightMeasure", s(r, "weightMeasure"), "ProDivision", s(r, "info5"),
                        "SchemeId", s(scheme, "SchemeId"), "SchemeCode", s(scheme, "SchemeCode"), "Inventory", s(inHand, "Inhand"), "C1", s(inHand, "C1"));
                row.addProperty("GST", gst);
                row.addProperty("Price", price);
                row.addProperty("SalePrice", OrderEndpoints.number(s(r, "salePrice")));
                row.addProperty("MRP", OrderEndpoints.number(s(r, "primaryMrpValue")));
                row.addProperty("CustomPrice", customPrice);
                row.addProperty("PriceWithGST", Math.round(customPrice * (100 + gst)) / 100.0);
                out.add(row);
            }
            return obj("AllData", out);
        });
        list(server, "DMS/GetComboProductInventory", "AuditInventory", "Client_Id", "clientid", "Variant_Id", "variantid");
        list(server, "SchemeDetails/GetSchemeForPattern", "SchemePattern", "SchemeId", "SchemeId");
        list(server, "Client/GET_Company_Quotation", "Quotation", "QNo", "QNo");
        server.on("Client/SaveQuotationForCompany", c -> save(store, c, "Quotation", "Id"));

        // (files: ClientEndpoints)

        // ---- inventory (expenses, MBQ: ReportEndpoints)
        saveList(server, "Client/AddUpdateInventoryData", "AuditInventory", "auditInventoryId", "list");

        // ---- beats, schedules, work, events
        server.on("Employee/AddBeatDetails", c -> save(store, c, "BeatDetails", "ID"));
        server.on("Employee/AddBeatWithDetails", c -> {
            JsonObject beat = store.insert("Beat", stamp(c, obj("BeatName", c.p("BeatName"), "BeatSchedule", c.p("BeatSchedule"),
                    "ClientLimit", c.p("ClientLimit"), "EmpId", c.empId(), "Version", "1")), "ID");
            int n = 0;
            for (String client : c.p("Client_Id", "ClientList").split(",")) {
                if (!client.trim().isEmpty()) {
                    store.insert("BeatDetails", obj("BId", s(beat, "ID"), "Client_Id", client.trim(), "EmpId", c.empId(), "Version", "1"), "ID");
                    n++;
                }
            }
            beat.addProperty("BeatCount", String.valueOf(n));
            return ok("ID", s(beat, "ID"));
        });
        list(server, "Employee/GetBeatDetails", "Beat", "EmpId", "EmpId", "ID", "ID");
        list(server, "Scheduler/GetTodayScheduleClients", "EmployeePreference", "Emp_Id", "EmpId");
        list(server, "Scheduler/GetEmployeeWorkingAreas", "Beat", "Emp_Id", "EmpId");
        list(server, "Employee/GetEmployeeAllAttendanceData", "WorkAssign", "Emp_Id", "Emp_Id", DATE, "AddedDate");
        list(server, "Employee/GetWorkFlowData", "DynamicTableContent", "PageName", "PageName");
        // (field activities, travel plans: ActivityEndpoints; schedules, assigned work, today's
        // beats: ClientEndpoints)

        // ---- location, attendance
        server.on("Employee/InsertBulkLocationStatus", c -> {
            for (JsonElement el : c.list("LocationList")) {
                JsonObject row = stamp(c, el.getAsJsonObject().deepCopy());
                store.insert("LocationStatus", row, "Id");
                String type = s(row, "addressType");
                if (type.equalsIgnoreCase("ON") || type.equalsIgnoreCase("OFF")) {
                    String[] ll = s(row, "cordinates").split("[, ]+");
                    store.insert("Attendance", obj("Emp_Id", s(row, "Emp_Id"), "Location_Status", type.toUpperCase(Locale.ROOT),
                            "LocationTime", s(row, "locationTime"), "Latitude", ll.length > 0 ? ll[0] : "", "Longitude", ll.length > 1 ? ll[1] : "",
                            "Remarks", s(row, "remarks")), "Id");
                }
            }
            return obj("Message", "true", "Flag", "1");
        });
        server.on("Employee/Insert_BatterynLocation_Status", c -> {
            store.insert("LocationStatus", stamp(c, c.all()), "Id");
            return obj("Location", "true", "Message", "True", "Flag", "1");
        });
        // (the location reads: ReportEndpoints)
        server.on("location/SendPushNotificationForLocation", c -> save(store, c, "PushNotification", "Id"));
        server.on("Employee/InsertEmployeeDocStatus", c -> save(store, c, "EmployeeDocStatus", "Id"));

        // ---- notifications (the feed: ReportEndpoints)
        server.on("Update/SendAllPushNotification", c -> save(store, c, "Notification", "NotificationID"));
        // NotificationActivity (ConversionHelper.getNotificationList): the caller's notifications
        // (To_Emp_Id empty is for everyone), IsRead as a boolean.
        server.on("Notification/GetNotifications", c -> {
            List<JsonObject> rows = store.where("Notification", r -> s(r, "To_Emp_Id").isEmpty() || s(r, "To_Emp_Id").equals(c.empId()));
            JsonArray out = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                JsonObject r = rows.get(i);
                JsonObject by = store.first("Employee", "Emp_Id", s(r, "Emp_Id"));
                out.add(obj("ID", s(r, "NotificationID"), "N_ID", s(r, "NotificationID"), "Noticification", s(r, "Message"),
                        "Photo", s(by, "Photo"), "Emp_Update", s(r, "Title"), "EventType", s(r, "EventType"), "RowCount", String.valueOf(rows.size()),
                        "RN", String.valueOf(i + 1), "Emp_Id", s(r, "To_Emp_Id"), "Action_By", s(by, "Emp_Name"), "WebUrl", s(r, "WebUrl"),
                        "Action_Date", s(r, "AddedDate"), "IsRead", s(r, "IsRead").equals("1") || s(r, "IsRead").equalsIgnoreCase("true")));
            }
            return out;
        });
        Endpoint readNotifications = c -> {
            for (JsonObject r : store.rows("Notification")) {
                if (c.p("NotificationID").isEmpty() || ("," + c.p("NotificationID") + ",").contains("," + s(r, "NotificationID") + ",")) {
                    r.addProperty("IsRead", "1");
                }
            }
            store.save();
            return new com.google.gson.JsonPrimitive(true);
        };
        server.on("Notification/ReadNotification", readNotifications);
        server.on("Notification/Modify_Noticification", readNotifications);
        // (dashboard counters: ActivityEndpoints)
        server.on("Employee/TagUpdate", c -> save(store, c, "UpdateTag", "Id"));

        // (reports, graphs, help: ReportEndpoints; Graph/GetEventCount, Widget/GetDeshBoardWidgetData:
        // ActivityEndpoints)

        // ---- messages, error log
        server.on("Message/PostMsgonWhatsup", c -> save(store, c, "WhatsAppMessage", "Id"));
        server.on("common/AddErrorLog", c -> saveList(store, c, "ErrorLog", "Id", "Log"));
    }

    // ---- the store mechanism

    interface Endpoint extends StubServer.Endpoint {
    }

    /** The answer a write gets: Message "True", Flag "1", Status "True", plus the given fields. */
    static JsonObject ok(Object... more) {
        JsonObject o = obj("Message", "True", "Flag", "1", "Status", "True");
        JsonObject m = obj(more);
        m.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** The row with the employee and time of the call, unless it names them already. */
    static JsonObject stamp(Call c, JsonObject row) {
        row.remove("SessionId");
        if (s(row, "Emp_Id").isEmpty()) {
            row.addProperty("Emp_Id", c.empId());
        }
        if (s(row, "AddedDate").isEmpty()) {
            row.addProperty("AddedDate", StartEndpoints.now());
        }
        return row;
    }

    /** Keeps the call's parameters as one row (replacing the row with the same id). */
    static Object save(Store store, Call c, String table, String idColumn) {
        JsonObject saved = store.upsert(table, stamp(c, c.all()), idColumn);
        return ok("Id", s(saved, idColumn), idColumn, s(saved, idColumn));
    }

    /** Keeps each element of the named list (or the body array), else the parameters as one row. */
    static Object saveList(Store store, Call c, String table, String idColumn, String listName) {
        JsonArray items = c.list(listName);
        JsonArray ids = new JsonArray();
        if (items.size() == 0) {
            return save(store, c, table, idColumn);
        }
        for (JsonElement el : items) {
            if (el.isJsonObject()) {
                ids.add(s(store.upsert(table, stamp(c, el.getAsJsonObject().deepCopy()), idColumn), idColumn));
            } else {
                ids.add(s(store.insert(table, stamp(c, obj("Value", el.isJsonPrimitive() ? el.getAsString() : el.toString())), idColumn), idColumn));
            }
        }
        return ok("Id", ids);
    }

    private static void saveList(StubServer server, String path, String table, String idColumn, String listName) {
        server.on(path, c -> saveList(server.store, c, table, idColumn, listName));
    }

    /**
     * A read of a table narrowed by (parameter, column) pairs: a parameter the call sends non-empty
     * must equal the column; the pair (DATE, column) bounds the column by StartDate/EndDate (or Date).
     */
    private static void list(StubServer server, String path, String table, String... paramColumn) {
        server.on(path, c -> array(server.store.where(table, filter(c, paramColumn))));
    }

    static Predicate<JsonObject> filter(Call c, String... paramColumn) {
        return r -> {
            for (int i = 0; i < paramColumn.length; i += 2) {
                if (paramColumn[i].equals(DATE)) {
                    String from = c.p("StartDate", "FromDate", "Date");
                    String to = c.p("EndDate", "ToDate", "Date");
                    if (!(from.isEmpty() && to.isEmpty()) && !Store.inRange(r, paramColumn[i + 1], from, to)) {
                        return false;
                    }
                    continue;
                }
                String want = paramColumn[i].equals("Emp_Id") || paramColumn[i].equals("EmpId") ? c.p(paramColumn[i], "filterEmp").isEmpty() ? c.empId() : c.p(paramColumn[i], "filterEmp")
                        : c.p(paramColumn[i]);
                if (!want.isEmpty() && !s(r, paramColumn[i + 1]).equalsIgnoreCase(want)) {
                    return false;
                }
            }
            return !s(r, "IsDeleted").equals("1");
        };
    }

    /**
     * Clients as the client lists read them (ConversionHelper.getMyDataBean, MyDataBean): the
     * stored row with the bean's own names for position, parent, division, creator and beat.
     */
    static JsonArray myData(Store store, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject row = r.deepCopy();
            row.addProperty("latitude", s(r, "Latitude"));
            row.addProperty("longitude", s(r, "Longitude"));
            row.addProperty("Parent_Id", s(r, "ParentId"));
            row.addProperty("ClientDivision", s(r, "Division"));
            row.addProperty("CreatedTime", s(r, "AddedDate"));
            row.addProperty("Status", s(r, "ClientStatus"));
            row.remove("Created_By");
            if (s(r, "AddedBy").matches("\\d+")) {
                row.addProperty("Created_By", Integer.parseInt(s(r, "AddedBy")));
            }
            JsonObject detail = store.first("BeatDetails", "Client_Id", s(r, "Client_Id"));
            JsonObject beat = detail == null ? null : store.first("Beat", "ID", s(detail, "BId"));
            if (beat != null) {
                row.addProperty("Beats", s(beat, "BeatName"));
                row.addProperty("beatSchedule", s(beat, "BeatSchedule"));
            }
            out.add(row);
        }
        return out;
    }

    private static boolean shared(Store store, JsonObject client, String emp) {
        return store.first("ClientShare", "Client_Id", s(client, "Client_Id"), "Emp_Id", emp) != null;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * The payment gateway's order call (POST https://api.razorpay.com/v1/orders, from
     * CRMVolleyNetworkUtil.commonRequest "PaymentMode"): the order is kept and answered as
     * created and unpaid; GET /v1/orders/{id} reads it back.
     */
    static Object razorpay(Call c) {
        Store store = c.store;
        synchronized (store) {
            if (c.method.equalsIgnoreCase("GET") && c.path.startsWith("v1/orders/")) {
                JsonObject o = store.first("RazorpayOrder", "id", c.path.substring("v1/orders/".length()));
                return o != null ? o.deepCopy() : new StubServer.Status(400, obj("error", obj("code", "BAD_REQUEST_ERROR", "description", "The id provided does not exist")));
            }
            if (!c.path.equals("v1/orders")) {
                return new StubServer.Status(404, obj("error", obj("code", "BAD_REQUEST_ERROR", "description", "The requested URL was not found on the server.")));
            }
            long amount;
            try {
                amount = Long.parseLong(c.p("amount"));
            } catch (NumberFormatException e) {
                return new StubServer.Status(400, obj("error", obj("code", "BAD_REQUEST_ERROR", "description", "The amount must be an integer.")));
            }
            String id = "order_" + Long.toString(store.nextId("RazorpayOrder", "seq") + 100000000L, 36);
            JsonObject order = obj("id", id, "entity", "order", "amount", amount, "amount_paid", 0, "amount_due", amount,
                    "currency", c.p("currency").isEmpty() ? "INR" : c.p("currency"), "receipt", c.p("receipt"), "status", "created",
                    "attempts", 0, "created_at", System.currentTimeMillis() / 1000);
            order.addProperty("seq", store.nextId("RazorpayOrder", "seq"));
            store.insert("RazorpayOrder", order, null);
            JsonObject out = order.deepCopy();
            out.remove("seq");
            return out;
        }
    }
}
