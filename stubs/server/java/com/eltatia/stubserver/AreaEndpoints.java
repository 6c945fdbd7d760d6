package com.eltatia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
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
        // workAssign "All" (My Data: its active clients) or a search text (MySearchDataFragment);
        // DataCity narrows by city; Lat/Lng with a Distance (km) keep the clients that near.
        server.on("Client/GetClientsDetails", c -> {
            String emp = c.p("filterEmp");
            String text = (c.p("workAssign").equalsIgnoreCase("All") ? c.p("Filter") : c.p("Filter", "workAssign")).toLowerCase(Locale.ROOT);
            String types = c.p("Client_Type");
            double km = decimal(c.p("Distance"));
            List<JsonObject> rows = store.where("Client", r -> !s(r, "IsDeleted").equals("1")
                    && !(c.p("workAssign").equalsIgnoreCase("All") && s(r, "ClientStatus").equalsIgnoreCase("InActive"))
                    && (emp.isEmpty() || emp.equals("0") || s(r, "Emp_Id").equals(emp) || shared(store, r, emp))
                    && (types.isEmpty() || (("," + types + ",").toLowerCase(Locale.ROOT)).contains("," + s(r, "Client_Type").toLowerCase(Locale.ROOT) + ","))
                    && (c.p("ClientType").isEmpty() || s(r, "Client_Type").equalsIgnoreCase(c.p("ClientType")))
                    && (text.isEmpty() || (s(r, "Client_Name") + " " + s(r, "Phone1") + " " + s(r, "CustomClientId")).toLowerCase(Locale.ROOT).contains(text))
                    && (c.p("DataCity").isEmpty() || s(r, "City").equalsIgnoreCase(c.p("DataCity")))
                    && (km <= 0 || decimal(c.p("Lat")) == 0 || km(r, decimal(c.p("Lat")), decimal(c.p("Lng"))) <= km));
            int start = number(c.p("Start"), 0);
            int length = number(c.p("Length"), rows.size());
            List<JsonObject> page = rows.subList(Math.min(start, rows.size()), Math.min(rows.size(), start + length));
            return obj("ClientList", myData(store, page, c.empId()), "TotalCount", String.valueOf(rows.size()), "End", String.valueOf(start + page.size()),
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
                return other == null ? obj("result", true, "Flag", "1", "Message", "")
                        : obj("result", false, "Flag", "0", "Message", "A client with this mobile number exists: " + s(other, "Client_Name"),
                        "Client_Id", s(other, "Client_Id"), "CustomClientId", s(other, "CustomClientId"));
            }
            JsonArray addresses = c.list("AddressList");
            JsonArray contacts = c.list("contactData");
            JsonArray beats = c.list("BeatDetails");
            JsonArray customers = c.list("customerEmployee");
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
            // a beat detail in the table's columns (B_Id, Emp_Id as sent), as today's clients read it;
            // the update form's beat change (Remarks "Update") names the beat left in Info1 and, in
            // ID, the client's row of it, which keeps its ID with the new beat
            for (JsonElement el : beats) {
                JsonObject a = el.getAsJsonObject();
                if (s(a, "Remarks").equals("Update") && !s(a, "Info1").isEmpty()) {
                    store.delete("BeatDetails", r -> s(r, "BId").equals(s(a, "Info1")) && s(r, "Client_Id").equals(clientId));
                }
                store.upsert("BeatDetails", obj("ID", s(a, "ID"), "BId", s(a, "B_Id"), "Client_Id", clientId, "EmpId", s(a, "Emp_Id"), "Version", "1"), "ID");
            }
            // OTP.addNewClient: the registered customer's login, whose user id and password are
            // both its UserId ("l" + mobile, as OTP then logs in), of the type its Emp_Type names.
            for (JsonElement el : customers) {
                JsonObject a = el.getAsJsonObject();
                if (!s(a, "UserId").isEmpty() && StartEndpoints.employeeByLogin(store, s(a, "UserId")) == null) {
                    store.insert("Employee", obj("UserName", s(a, "UserId"), "Password", s(a, "UserId"),
                            "Emp_Name", (s(a, "FName") + " " + s(a, "LName")).trim(), "Phone", s(a, "Phone"),
                            "Email_Address", s(a, "'Email_Address'"), "Company_Id", s(a, "Company"),
                            "Designation", s(a, "Designation"), "Department", s(a, "Department"),
                            "Team_Leader_Id", s(a, "Team_Leader_Id"), "UserType", s(a, "Emp_Type"),
                            "Client_Id", clientId, "LoginCount", "1", "IsActive", "true"), "Emp_Id");
                }
            }
            store.save();
            return ok("result", true, "Client_Id", clientId, "CustomClientId", s(saved, "CustomClientId"), "Id", clientId);
        };
        server.on("MyCandidate/SaveClientDynamicField", saveClient);
        // an update is answered by Flag 1 alone (ClientUpdateActivity and the OTP, SLA and inactive
        // updates read Flag; "result" is the new client's answer, which saveClientDynamicField takes first)
        server.on("MyCandidate/UpdateClientDynamicField", c -> {
            // the inactive update (CRMBuildQueries.performInActiveUpdateClient): Location
            // "Update_For_INACTIVE", the client's new status in Remarks ("InActive", or "Active"
            // again) and the reason in ResionToChange; the client keeps that status
            JsonObject client = store.first("Client", "Client_Id", c.p("Client_Id"));
            if (c.p("Location").equalsIgnoreCase("Update_For_INACTIVE") && client != null) {
                store.upsert("Client", obj("Client_Id", s(client, "Client_Id"), "ClientStatus", c.p("Remarks"),
                        "IsActive", c.p("Remarks").equalsIgnoreCase("InActive") ? "0" : "1", "ReasonToChange", c.p("ResionToChange")), "Client_Id");
                return obj("Flag", "1", "Message", s(client, "Client_Name") + " is " + s(client, "ClientStatus") + " now",
                        "Client_Id", s(client, "Client_Id"), "CustomClientId", s(client, "CustomClientId"));
            }
            JsonObject answer = (JsonObject) saveClient.answer(c);
            if (!c.p("ApiType").equalsIgnoreCase("duplicate")) {
                answer.remove("result");
            }
            return answer;
        });
        Endpoint oneClient = c -> array(store.where("Client", "Client_Id", c.p("Client_Id", "ClientId", "Id")));
        server.on("Client/DynamicClientDtlsById", oneClient);
        // CompanyTypeDetailsActivity: {Workflow:[the stages (ParentId "0") and their actions (ParentId "1")]}
        // of a known client, less the rows kept for another client or job
        server.on("Client/GetCandidateAllDetails", c -> obj("Workflow", array(store.first("Client", "Client_Id", c.p("Client_Id")) == null ? new java.util.ArrayList<>()
                : store.where("Workflow", r -> (s(r, "Client_Id").isEmpty() || s(r, "Client_Id").equals(c.p("Client_Id")))
                && (s(r, "Job_Id").isEmpty() || s(r, "Job_Id").equals(c.p("Job_Id")))))));
        Endpoint searchClients = c -> {
            String key = c.p("FilterKey", "search", "SearchKey", "Client_Name", "Filter").toLowerCase(Locale.ROOT);
            return array(store.where("Client", r -> !key.isEmpty() && !s(r, "IsDeleted").equals("1")
                    && (s(r, "Client_Name") + " " + s(r, "Phone1") + " " + s(r, "Phone2")).toLowerCase(Locale.ROOT).contains(key)));
        };
        server.on("client/GetDataBySearchKey", searchClients);
        server.on("client/DynamicClientList", searchClients);
        server.on("Client/GetAllPhoneEmail", c -> array(store.where("Client", r -> s(r, "Emp_Id").equals(c.empId()) && !s(r, "IsDeleted").equals("1"))));
        // CRMNetworkUtil.LoadClientData: the clients of EmpList (else the caller's); Coordinate
        // "lat lng" with a Distance (km) keeps the clients that near.
        server.on("location/GetNearestClients", c -> {
            JsonArray out = new JsonArray();
            String emp = c.p("EmpList").isEmpty() || c.p("EmpList").equals("0") ? c.empId() : c.p("EmpList");
            String[] at = (c.p("Coordinate") + " 0 0").trim().split("[ ,]+");
            double km = decimal(c.p("Distance"));
            for (JsonObject r : store.where("Client", r -> !s(r, "IsDeleted").equals("1")
                    && (emp.isEmpty() || s(r, "Emp_Id").equals(emp) || shared(store, r, emp))
                    && (km <= 0 || decimal(at[0]) == 0 || km(r, decimal(at[0]), decimal(at[1])) <= km))) {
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
            verified(store, store.first("Address", "Address_Id", s(out, "Address_Id")));
            out.addProperty("State", "Done");
            return out;
        });
        server.on("Client/Update_Address_Master", c -> {
            JsonObject out = (JsonObject) save(store, c, "Address", "Address_Id");
            verified(store, store.first("Address", "Address_Id", s(out, "Address_Id")));
            out.addProperty("State", "Done");
            return out;
        });
        list(server, "Client/GetAllClientAddressList", "Address", "Client_Id", "Client_Id");
        server.on("Client/SaveClientConversation", c -> {
            JsonObject out = (JsonObject) saveList(store, c, "ClientHistory", "Comm_Id", "Client_Id");
            store.where("ClientHistory", r -> true).forEach(AreaEndpoints::slashDates);
            store.save();
            return out;
        });
        list(server, "Client/GetClientStages", "ClientStage", "Client_Id", "Client_Id", "Job_Id", "Job_Id");
        // each row with its Id (its place in the table) as ConversionHelper.getPropertyType reads it
        server.on("Lead/GetGeneralData", c -> {
            JsonArray out = new JsonArray();
            List<JsonObject> all = store.rows("GeneralData");
            for (JsonObject r : store.where("GeneralData", filter(c, "GroupName", "GroupName", "ParentValue", "ParentValue"))) {
                JsonObject row = r.deepCopy();
                if (s(row, "Id").isEmpty()) {
                    row.addProperty("Id", String.valueOf(all.indexOf(r) + 1));
                }
                out.add(row);
            }
            return out;
        });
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
                    order.addProperty("IsActive", "true");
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
        // A known ID adds to that beat (Toolbar_ActionMode_Callback's add / move: BeatDetailList
        // rows, a move naming the client's old detail row in ID); else a new beat.
        server.on("Employee/AddBeatWithDetails", c -> {
            JsonObject known = c.p("ID").equals("0") ? null : store.first("Beat", "ID", c.p("ID"));
            JsonObject beat = known != null ? known : store.insert("Beat", stamp(c, obj("BeatName", c.p("BeatName"), "BeatSchedule", c.p("BeatSchedule"),
                    "ClientLimit", c.p("ClientLimit"), "EmpId", c.empId(), "Version", "1")), "ID");
            for (String client : c.p("Client_Id", "ClientList").split(",")) {
                if (!client.trim().isEmpty()) {
                    store.insert("BeatDetails", obj("BId", s(beat, "ID"), "Client_Id", client.trim(), "EmpId", c.empId(), "Version", "1"), "ID");
                }
            }
            for (JsonElement el : c.list("BeatDetailList")) {
                String old = s(el.getAsJsonObject(), "ID");
                store.delete("BeatDetails", r -> !old.equals("0") && s(r, "ID").equals(old));
                store.insert("BeatDetails", obj("BId", s(beat, "ID"), "Client_Id", s(el.getAsJsonObject(), "Client_Id"), "EmpId", c.empId(), "Version", "1"), "ID");
            }
            int n = store.where("BeatDetails", "BId", s(beat, "ID")).size();
            beat.addProperty("BeatCount", String.valueOf(n));
            store.save();
            return ok("ID", s(beat, "ID"));
        });
        // Toolbar_ActionMode_Callback (add / move to a beat): ID and Emp_Id 0 ask for all the
        // caller's beats, as {ListBeat:[{ID, BeatName, BeatType, BeatSchedule, Emp_Id ...}]}.
        server.on("Employee/GetBeatDetails", c -> {
            String id = c.p("ID").equals("0") ? "" : c.p("ID");
            String emp = c.p("Emp_Id").isEmpty() || c.p("Emp_Id").equals("0") ? c.empId() : c.p("Emp_Id");
            JsonArray out = new JsonArray();
            for (JsonObject r : store.where("Beat", r -> (id.isEmpty() || s(r, "ID").equals(id)) && (emp.isEmpty() || s(r, "EmpId").equals(emp)))) {
                out.add(obj("ID", number(s(r, "ID"), 0), "BeatName", s(r, "BeatName"), "BeatType", s(r, "BeatType"), "BeatSchedule", s(r, "BeatSchedule"),
                        "Emp_Id", number(s(r, "EmpId"), 0), "BeatCount", s(r, "BeatCount"), "ClientLimit", s(r, "ClientLimit"), "Emp_Name", s(r, "EmpName"),
                        "Remarks", s(r, "Info1"), "Address", s(r, "Info2")));
            }
            return obj("ListBeat", out);
        });
        // MyDataFragment / ActivityFragment (ConversionHelper.getWorkFlowData): the WorkFlowData
        // steps (ParentId "-1" activities, "1" stages, "0" dispositions), each with its Child
        // steps (the rows whose ChildOf is its WorkFlowID).
        server.on("Employee/GetWorkFlowData", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : store.where("WorkFlowData", r -> s(r, "ChildOf").isEmpty())) {
                JsonObject step = workFlowStep(r);
                JsonArray child = new JsonArray();
                for (JsonObject k : store.where("WorkFlowData", "ChildOf", s(r, "WorkFlowID"))) {
                    child.add(workFlowStep(k));
                }
                step.add("Child", child);
                out.add(step);
            }
            return out;
        });
        // TodaysFragment, MassistMyDataTodayFragment.getPullDownAssistDataForPJP: {ClientList} of
        // Emp_Id's clients for Date (MM/dd/yyyy; today when empty): those of his schedule rows
        // (EmployeePreference) on that date or its weekday, and those of his beats chosen for that
        // day (TodayBeat) or planned for its weekday (BeatSchedule).
        server.on("Scheduler/GetTodayScheduleClients", c -> {
            String emp = c.p("Emp_Id").isEmpty() ? c.empId() : c.p("Emp_Id");
            LocalDate day = Store.date(c.p("Date")) != null ? Store.date(c.p("Date")) : LocalDate.now();
            String weekday = day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject p : store.where("EmployeePreference", "EmpId", emp)) {
                if (day.equals(Store.date(s(p, "Date"))) || s(p, "ScheduleDay").equalsIgnoreCase(weekday) || s(p, "VisitDay").equalsIgnoreCase(weekday)) {
                    ids.add(s(p, "ClientId"));
                }
            }
            for (JsonObject b : store.where("Beat", "EmpId", emp)) {
                if (s(b, "BeatSchedule").equalsIgnoreCase(weekday) || store.first("TodayBeat", r -> s(r, "B_Id").equals(s(b, "ID"))
                        && s(r, "Emp_Id").equals(emp) && day.equals(Store.date(s(r, "VisitTime")))) != null) {
                    for (JsonObject d : store.where("BeatDetails", "BId", s(b, "ID"))) {
                        ids.add(s(d, "Client_Id"));
                    }
                }
            }
            List<JsonObject> rows = store.where("Client", r -> ids.contains(s(r, "Client_Id")) && !s(r, "IsDeleted").equals("1"));
            return obj("ClientList", myData(store, rows, emp), "TotalCount", String.valueOf(rows.size()), "End", String.valueOf(rows.size()));
        });
        // HomeFragment / MassistMyDataTodayFragment (getWorkingHoursePlace): the caller's working
        // places (table WorkingArea), a client's one with its address; IsVerified "0" has nothing
        // to verify (no client), "1" an address with coordinates, "2" one still to be verified.
        server.on("Scheduler/GetEmployeeWorkingAreas", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : store.where("WorkingArea", "Emp_Id", c.empId())) {
                String clientId = s(w, "Client_Id").isEmpty() ? "0" : s(w, "Client_Id");
                JsonObject client = store.first("Client", "Client_Id", clientId);
                JsonObject address = store.first("Address", "Address_Id", s(w, "Address_Id"));
                // an address of the client verified since (AddressVerification) stands for one without coordinates
                if (!located(s(address, "Cordinates"))) {
                    List<JsonObject> since = store.where("Address", r -> s(r, "Client_Id").equals(clientId) && located(s(r, "Cordinates")));
                    address = since.isEmpty() ? address : since.get(since.size() - 1);
                }
                String[] ll = s(address, "Cordinates").split("[, ]+");
                String verified = client == null ? "0" : ll.length < 2 || s(address, "Status").equals("0") ? "2" : "1";
                out.add(obj("Id", s(w, "Id"), "ViewText", s(w, "ViewText"), "Address_Id", s(w, "Address_Id"),
                        "PreferredArea", address != null ? s(address, "FullAddress") : s(w, "PreferredArea"), "Type", s(w, "Type"),
                        "IsVerified", verified, "Client_Id", clientId, "CustomClientId", s(client, "CustomClientId"),
                        "ClientName", s(client, "Client_Name"), "Lat", ll.length > 1 ? ll[0] : "", "Lng", ll.length > 1 ? ll[1] : "",
                        "Client_Type", s(client, "Client_Type"), "Sub_ClientType", s(client, "Client_Type1"),
                        "CustomAddressId", s(address, "Address_Id"), "ClientSource", "", "GroupName", s(w, "GroupName")));
            }
            return out;
        });
        // CRMAqueryWay.leaveStatus: [{Emp_Id, Emp_Name, <yyyy-MM-dd>: "P"/"A" for each day of
        // StartDate..EndDate}], present on a day with a punch in (table Attendance).
        server.on("Employee/GetEmployeeAllAttendanceData", c -> {
            JsonArray out = new JsonArray();
            JsonObject e = store.first("Employee", "Emp_Id", c.p("Emp_Id").isEmpty() ? c.empId() : c.p("Emp_Id"));
            java.time.LocalDate from = Store.date(c.p("StartDate"));
            java.time.LocalDate to = Store.date(c.p("EndDate"));
            if (e == null || from == null) {
                return out;
            }
            JsonObject row = obj("Emp_Id", s(e, "Emp_Id"), "Emp_Name", s(e, "Emp_Name"));
            for (java.time.LocalDate d = from; !d.isAfter(to == null ? from : to); d = d.plusDays(1)) {
                java.time.LocalDate day = d;
                boolean present = store.first("Attendance", r -> s(r, "Emp_Id").equals(s(e, "Emp_Id"))
                        && s(r, "Location_Status").equalsIgnoreCase("ON") && day.equals(Store.date(s(r, "LocationTime")))) != null;
                row.addProperty(d.toString(), present ? "P" : "A");
            }
            out.add(row);
            return out;
        });
        // (field activities, travel plans: ActivityEndpoints; schedules, assigned work, today's
        // beats: ClientEndpoints)

        // ---- location, attendance
        // LocationStatusEntity rows: OfflineMode "Online_On"/"Offline_Off" … is a working-hours
        // punch (AddressType the place's address), kept as attendance; OfflineMode
        // "…fieldActivity" with Source Checkin/CheckOut checks the field activity Client_Id in or out.
        server.on("Employee/InsertBulkLocationStatus", c -> {
            for (JsonElement el : c.list("LocationList")) {
                JsonObject row = stamp(c, el.getAsJsonObject().deepCopy());
                store.insert("LocationStatus", row, "Id");
                String mode = s(row, "OfflineMode");
                String type = mode.substring(mode.lastIndexOf('_') + 1);
                if (mode.contains("_") && (type.equalsIgnoreCase("ON") || type.equalsIgnoreCase("OFF"))) {
                    String[] ll = s(row, "cordinates").split("[, ]+");
                    store.insert("Attendance", obj("Emp_Id", s(row, "Emp_Id"), "Location_Status", type.toUpperCase(Locale.ROOT),
                            "LocationTime", s(row, "locationTime"), "Latitude", ll.length > 0 ? ll[0] : "", "Longitude", ll.length > 1 ? ll[1] : "",
                            "Remarks", s(row, "remarks"), "Address_Id", s(row, "AddressType")), "Id");
                }
                if (mode.toLowerCase(Locale.ROOT).contains("fieldactivity")) {
                    ActivityEndpoints.checkInOut(store, store.first("FieldEvent", "EventID", s(row, "Client_Id")), row);
                }
            }
            return obj("Message", "true", "Flag", "1");
        });
        // MyDataFragment.postCheckIn (queued "checkInCheckOut"): {SessionId, LocationList:[rows]}.
        server.on("Employee/Insert_BatterynLocation_Status", c -> {
            for (JsonElement el : c.list("LocationList")) {
                store.insert("LocationStatus", stamp(c, el.getAsJsonObject().deepCopy()), "Id");
            }
            return obj("Location", "true", "Message", "True", "Flag", "1");
        });
        // (the location reads: ReportEndpoints)
        // LocationTrackingMapActivity: {Emp_Id, NotificationType "LiveTracking", ServiceType Start/Stop};
        // the answer carries the kept request's ServiceType.
        server.on("location/SendPushNotificationForLocation", c -> {
            JsonObject out = (JsonObject) save(store, c, "PushNotification", "Id");
            out.addProperty("ServiceType", s(store.first("PushNotification", "Id", s(out, "Id")), "ServiceType"));
            return out;
        });
        server.on("Employee/InsertEmployeeDocStatus", c -> save(store, c, "EmployeeDocStatus", "Id"));

        // ---- notifications (the feed: ReportEndpoints)
        server.on("Update/SendAllPushNotification", c -> save(store, c, "Notification", "NotificationID"));
        // NotificationActivity (ConversionHelper.getNotificationList): the caller's notifications
        // (To_Emp_Id empty is for everyone), Action_Date as yyyy-MM-dd'T'HH:mm:ss, IsRead as a
        // boolean: read by the caller (table NotificationRead).
        server.on("Notification/GetNotifications", c -> {
            List<JsonObject> rows = store.where("Notification", r -> s(r, "To_Emp_Id").isEmpty() || s(r, "To_Emp_Id").equals(c.empId()));
            JsonArray out = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                JsonObject r = rows.get(i);
                JsonObject by = store.first("Employee", "Emp_Id", s(r, "Emp_Id"));
                out.add(obj("ID", s(r, "NotificationID"), "N_ID", s(r, "NotificationID"), "Noticification", s(r, "Message"),
                        "Photo", s(by, "Photo"), "Emp_Update", s(r, "Title"), "EventType", s(r, "EventType"), "RowCount", String.valueOf(rows.size()),
                        "RN", String.valueOf(i + 1), "Emp_Id", s(r, "To_Emp_Id"), "Action_By", s(by, "Emp_Name"), "WebUrl", s(r, "WebUrl"),
                        "Action_Date", isoTime(s(r, "AddedDate")), "IsRead", readBy(store, r, c.empId())));
            }
            return out;
        });
        // NotificationID (a comma list) marks those read, none every notification of the caller
        // (SessionId, or tokenkey from NotificationActivity), for the caller only.
        Endpoint readNotifications = c -> {
            JsonObject session = store.first("Session", "SessionId", c.p("tokenkey"));
            String emp = session != null ? s(session, "Emp_Id") : c.empId();
            for (JsonObject r : store.where("Notification", r -> s(r, "To_Emp_Id").isEmpty() || s(r, "To_Emp_Id").equals(emp))) {
                if (!emp.isEmpty() && !readBy(store, r, emp) && (c.p("NotificationID").isEmpty()
                        || ("," + c.p("NotificationID") + ",").contains("," + s(r, "NotificationID") + ","))) {
                    store.insert("NotificationRead", obj("NotificationID", s(r, "NotificationID"), "Emp_Id", emp, "AddedDate", StartEndpoints.now()), null);
                }
            }
            return new com.google.gson.JsonPrimitive(!emp.isEmpty());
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

    /** Whether "lat,lng" names a place (an address saved unverified is at 0.0,0.0). */
    static boolean located(String coordinates) {
        return !coordinates.isEmpty() && !coordinates.startsWith("0.0") && !coordinates.startsWith("0,0");
    }

    /** A saved address with coordinates (verified) gives its client the coordinates Client/GetClient answers. */
    private static void verified(Store store, JsonObject address) {
        JsonObject client = store.first("Client", "Client_Id", s(address, "Client_Id"));
        String[] ll = s(address, "Cordinates").split("[, ]+");
        if (client != null && located(s(address, "Cordinates")) && ll.length > 1) {
            client.addProperty("Latitude", ll[0]);
            client.addProperty("Longitude", ll[1]);
            store.save();
        }
    }

    /** The answer a write gets: Message "True", Flag "1", Status "True", plus the given fields. */
    static JsonObject ok(Object... more) {
        JsonObject o = obj("Message", "True", "Flag", "1", "Status", "True");
        JsonObject m = obj(more);
        m.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** Whether the employee has read the notification (a row of NotificationRead). */
    static boolean readBy(Store store, JsonObject notification, String emp) {
        return store.first("NotificationRead", "NotificationID", s(notification, "NotificationID"), "Emp_Id", emp) != null;
    }

    private static final java.time.format.DateTimeFormatter ISO = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** A kept date-time ("MM/dd/yyyy hh:mm a", "MM/dd/yyyy" …) as yyyy-MM-dd'T'HH:mm:ss; as it is when unreadable. */
    static String isoTime(String text) {
        for (String p : new String[]{"MM/dd/yyyy hh:mm a", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy HH:mm"}) {
            try {
                return java.time.LocalDateTime.parse(text.trim(), java.time.format.DateTimeFormatter.ofPattern(p, Locale.ENGLISH))
                        .format(ISO);
            } catch (Exception e) {
                // next pattern
            }
        }
        java.time.LocalDate day = Store.date(text);
        return day == null ? text : day.atStartOfDay().format(ISO);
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
     * stored row with the bean's own names for position (and as Coord, "lat,lng"), parent, division,
     * creator and beat, its count of addresses (AddressCount, which check-in needs) and the
     * employee's visit (CheckIn: "1" while the last check-in uploaded there (LocationStatus Source
     * CheckIn) has no check-out after it, "2" once checked out).
     */
    static JsonArray myData(Store store, List<JsonObject> rows, String emp) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject row = r.deepCopy();
            row.addProperty("latitude", s(r, "Latitude"));
            row.addProperty("longitude", s(r, "Longitude"));
            row.addProperty("Coord", s(r, "Latitude").isEmpty() ? "" : s(r, "Latitude") + "," + s(r, "Longitude"));
            row.addProperty("Parent_Id", s(r, "ParentId"));
            row.addProperty("ClientDivision", s(r, "Division"));
            row.addProperty("CreatedTime", s(r, "AddedDate"));
            row.addProperty("Status", s(r, "ClientStatus"));
            row.addProperty("AddressCount", String.valueOf(store.where("Address", "Client_Id", s(r, "Client_Id")).size()));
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
            String visit = "";
            for (JsonObject l : store.where("LocationStatus", "Emp_Id", emp, "Client_Id", s(r, "Client_Id"))) {
                visit = s(l, "Source").equalsIgnoreCase("CheckIn") ? "1" : s(l, "Source").equalsIgnoreCase("CheckOut") ? "2" : visit;
            }
            if (!visit.isEmpty()) {
                row.addProperty("CheckIn", visit);
            }
            out.add(row);
        }
        return out;
    }

    private static boolean shared(Store store, JsonObject client, String emp) {
        return store.first("ClientShare", "Client_Id", s(client, "Client_Id"), "Emp_Id", emp) != null;
    }

    private static JsonObject workFlowStep(JsonObject r) {
        return obj("ParentId", s(r, "ParentId"), "WorkFlowID", s(r, "WorkFlowID"), "StepName", s(r, "StepName"), "IconId", s(r, "IconId"),
                "ActionId", number(s(r, "ActionId"), 0), "ClientType", s(r, "ClientType"), "WorkFlowFor", s(r, "WorkFlowFor"), "Searchable", s(r, "Searchable"));
    }

    /** The app's M-d-yyyy dates (the activity sheet's date picker) as the store keeps dates, MM/dd/yyyy. */
    static void slashDates(JsonObject row) {
        for (String k : new java.util.ArrayList<>(row.keySet())) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{1,2})-(\\d{1,2})-(\\d{4})(.*)").matcher(s(row, k));
            if (row.get(k).isJsonPrimitive() && m.matches()) {
                row.addProperty(k, String.format("%02d/%02d/%s%s", Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), m.group(3), m.group(4)));
            }
        }
    }

    /** The distance in km from (lat, lng) to the client's Latitude/Longitude. */
    private static double km(JsonObject client, double lat, double lng) {
        double a = Math.toRadians(decimal(s(client, "Latitude")) - lat);
        double b = Math.toRadians(decimal(s(client, "Longitude")) - lng);
        double h = Math.pow(Math.sin(a / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(decimal(s(client, "Latitude")))) * Math.pow(Math.sin(b / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private static double decimal(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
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
