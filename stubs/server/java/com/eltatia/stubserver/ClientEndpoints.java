package com.eltatia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.eltatia.stubserver.AreaEndpoints.ok;
import static com.eltatia.stubserver.AreaEndpoints.stamp;
import static com.eltatia.stubserver.Store.array;
import static com.eltatia.stubserver.Store.obj;
import static com.eltatia.stubserver.Store.s;

/**
 * Stand-in of the app's server (stubs/server): one client's reads, its conversations, contacts,
 * sharing, transfer and deletion, properties and dynamic forms; the files the app uploads; the
 * schedules (conversations' next events), assigned work and today's beats.
 */
class ClientEndpoints {
    static void register(StubServer server) {
        Store store = server.store;

        // ---- one client
        // CRMNetworkUtil.LoadSingleClientData / getClient, DetailsActivity, ClientDetailsFragment:
        // [client] under the names of ClientEntity and AddressBean, with Phone (contacts as
        // ContactDataBean, for DetailsActivity), the same under Contact (for ClientDetailsFragment),
        // Email and the client's order and payment totals.
        server.on("Client/GetClient", c -> {
            JsonArray out = new JsonArray();
            JsonObject r = store.first("Client", "Client_Id", c.p("Client_Id", "ClientId"));
            if (r != null) {
                out.add(fullClient(store, r));
            }
            return out;
        });
        // ClientDetailsActivity, ClientUpdateActivity, CRMNetworkUtil.getClientData:
        // [{ClientList:[client as MyDataBean], Address:[...], Contact:[...]}].
        server.on("Client/GetDynamicClientById", c -> {
            JsonArray out = new JsonArray();
            JsonObject r = store.first("Client", "Client_Id", c.p("Client_Id", "ClientId"));
            if (r != null) {
                List<JsonObject> one = new ArrayList<>();
                one.add(r);
                out.add(obj("ClientList", AreaEndpoints.myData(store, one, c.empId()), "TotalCount", "1", "End", "1",
                        "Address", array(store.where("Address", "Client_Id", s(r, "Client_Id"))), "Contact", contacts(store, s(r, "Client_Id"))));
            }
            return out;
        });
        // CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields: one key a client type,
        // each {type: {type: [its form fields], AddressList: [its address fields]}} as
        // ConversionHelper.getDynamicFormClientData / getDynamicAddressFormClientData read it;
        // PageName "" is the client form (AddClient): the fields of the client's own tables, not the
        // activity forms.
        server.on("DynamicForm/GetDynamicFormByClientType", c -> {
            JsonObject out = new JsonObject();
            String page = c.p("PageName").isEmpty() ? "AddClient" : c.p("PageName");
            for (JsonObject f : store.where("DynamicFormContent", r -> !s(r, "IsDeleted").equals("1")
                    && (c.p("ClientType").isEmpty() || s(r, "ClientType").equalsIgnoreCase(c.p("ClientType")))
                    && s(r, "PageName").equalsIgnoreCase(page))) {
                String type = s(f, "ClientType");
                if (!out.has(type)) {
                    JsonObject form = obj(type, new JsonArray(), "AddressList", new JsonArray());
                    out.add(type, obj(type, form));
                }
                JsonObject form = out.getAsJsonObject(type).getAsJsonObject(type);
                boolean address = s(f, "TableName").equalsIgnoreCase("Address_Master") && !s(f, "DbFeild").equalsIgnoreCase("Address_Master");
                form.getAsJsonArray(address ? "AddressList" : type).add(f.deepCopy());
            }
            return out;
        });

        // ---- conversations and contacts
        // AddNewActivity / ActivityFragment: {Client_Id, Comm_Event, Next_Event, Comm_Date,
        // Next_Date ("MM/dd/yyyy HH:mm"), Remark, NextRemark, ContactPersonList, AlongWith ...}.
        server.on("Client/SaveConversation", c -> {
            JsonObject row = stamp(c, c.all());
            AreaEndpoints.slashDates(row);
            JsonObject saved = store.insert("ClientHistory", row, "Comm_Id");
            return ok("Comm_Id", s(saved, "Comm_Id"));
        });
        // HistoryFragment / DetailsActivity (getClientHistory): ?Client_Id&Emp_Id, newest first;
        // each companion of AlongWith is joining (IsJoin) when they logged the same client that
        // day, with their remark.
        server.on("Client/GetClientHistory", c -> {
            JsonArray out = new JsonArray();
            List<JsonObject> rows = store.where("ClientHistory", r -> s(r, "Client_Id").equals(c.p("Client_Id"))
                    && (c.p("Emp_Id").isEmpty() || s(r, "Emp_Id").equals(c.p("Emp_Id"))));
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject r = rows.get(i);
                JsonArray along = new JsonArray();
                for (String id : s(r, "AlongWith").split(",")) {
                    JsonObject e = store.first("Employee", "Emp_Id", id.trim());
                    if (e != null) {
                        LocalDate day = Store.date(s(r, "Comm_Date"));
                        JsonObject joined = store.first("ClientHistory", h -> s(h, "Emp_Id").equals(s(e, "Emp_Id"))
                                && s(h, "Client_Id").equals(s(r, "Client_Id")) && day != null && day.equals(Store.date(s(h, "Comm_Date"))));
                        along.add(obj("EmpName", s(e, "Emp_Name"), "Remarks", s(joined, "Remark"), "IsJoin", String.valueOf(joined != null)));
                    }
                }
                JsonObject contact = store.first("Contact_Master", "Contact_Id", s(r, "ContactPersonList").split(",")[0].trim());
                out.add(obj("ProductName", s(store.first("Employee", "Emp_Id", s(r, "Emp_Id")), "Emp_Name"), "Comm_Event", s(r, "Comm_Event"),
                        "Comm_Date", iso(s(r, "Comm_Date")), "Remark", s(r, "Remark"), "Contact_Person", s(contact, "Name"), "Along", along));
            }
            return out;
        });
        // AddNewActivity / CRMNetworkUtil.getClinetContacts (getClientContacts): ?Client_Id →
        // [{ClientID (the contact's id), ClientName (its name)}].
        server.on("Client/GetClientContact", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : store.where("Contact_Master", "Client_Id", c.p("Client_Id"))) {
                out.add(obj("ClientID", Long.parseLong(s(r, "Contact_Id")), "ClientName", s(r, "Name")));
            }
            return out;
        });

        // ---- share, transfer, delete (Toolbar_ActionMode_Callback, ClientDetailsFragment): Flag 1 done.
        server.on("Common/ShareClient", c -> {
            for (String id : c.p("Client_Id").split(",")) {
                for (String emp : c.p("ShareTo").split(",")) {
                    if (!id.trim().isEmpty() && !emp.trim().isEmpty() && store.first("ClientShare", "Client_Id", id.trim(), "Emp_Id", emp.trim()) == null) {
                        store.insert("ClientShare", obj("Client_Id", id.trim(), "Emp_Id", emp.trim(), "SharedBy", c.empId(),
                                "AddedDate", StartEndpoints.now()), "Id");
                    }
                }
            }
            return obj("Message", "Client shared", "Flag", 1);
        });
        server.on("Common/TransferClient", c -> {
            String to = c.p("TransferTo");
            if (store.first("Employee", "Emp_Id", to) == null) {
                return obj("Message", "Employee not found", "Flag", 0);
            }
            for (String id : c.p("Client_Id").split(",")) {
                store.where("Client", "Client_Id", id.trim()).forEach(r -> {
                    r.addProperty("Emp_Id", to);
                    r.addProperty("MovedFrom", c.p("Move_From"));
                });
            }
            store.save();
            return obj("Message", "Client transferred", "Flag", 1);
        });
        server.on("Common/DeleteClient", c -> {
            int n = 0;
            for (String id : c.p("Client_ID").split(",")) {
                for (JsonObject r : store.where("Client", "Client_Id", id.trim())) {
                    r.addProperty("IsDeleted", "1");
                    n++;
                }
            }
            store.save();
            return obj("Message", n > 0 ? "Client deleted" : "Client not found", "Flag", n > 0 ? 1 : 0);
        });

        // ---- properties (AddPropertyActivity, PropertyListActivity, PropertyDetailsActivity)
        server.on("Client/PropertyData", c -> {
            JsonObject row = stamp(c, c.all());
            row.remove("PropertyId");
            // the app leaves out the choices not made; the server's row has them, as null
            for (String k : new String[]{"PropertyType", "Addotherrooms", "Overlooking", "Facing", "ReservedParking", "WaterSource",
                    "Availability", "Amenities", "PowerBackup", "Furnishing", "Client_Id"}) {
                if (!row.has(k)) {
                    row.add(k, com.google.gson.JsonNull.INSTANCE);
                }
            }
            JsonObject saved = store.insert("Property", row, "PropertyId");
            String id = s(saved, "PropertyId");
            JsonObject client = store.first("Client", "Client_Id", s(saved, "Client_Id"));
            for (String k : new String[]{"Product_Id", "Job_Id"}) {
                saved.addProperty(k, id);
            }
            saved.addProperty("PropertyCode", "P" + id);
            saved.addProperty("Job_Title", s(saved, "ProjectName"));
            saved.addProperty("Client_Name", s(client, "Client_Name"));
            saved.addProperty("Location", s(saved, "City"));
            saved.addProperty("Parent_Id", "0");
            saved.addProperty("Role", "Owner");
            saved.addProperty("Stage", "New");
            saved.addProperty("share_status", "0");
            saved.addProperty("Is_Desabled", "0");
            saved.addProperty("IsActive", true);
            store.save();
            return obj("Message", "true", "Flag", "1", "PropertyId", id);
        });
        server.on("Client/Get_Property_List", c -> array(store.where("Property", r -> s(r, "Emp_id").equals(c.empId())
                && (number(c.p("PropertyId")) == 0 || s(r, "PropertyId").equals(c.p("PropertyId"))))));
        server.on("Client/Get_Property", c -> array(store.where("Property", "Product_Id", c.p("Product_Id"))));

        // ---- files
        // The uploads of FileUploadByMobile ({Files:[{ClientId, FileName, Category, Status, File
        // (Base64), Latitude, Longitude, Remarks, Emp_Id}]}) are kept as FileCollection rows (what
        // the sync reads for a client) with their bytes served under their FileURL; the app takes
        // Status "Files Uploaded Successfully" (or Flag "1") as done.
        server.on("FileUpload/FileUploadByMobile", c -> {
            JsonArray files = c.list("Files");
            if (files.size() == 0) {
                files.add(c.all());
            }
            JsonArray ids = new JsonArray();
            for (JsonElement el : files) {
                ids.add(s(keepFile(store, c, el.getAsJsonObject(), ""), "FileID"));
            }
            return ok("Status", "Files Uploaded Successfully", "FileID", ids);
        });
        // VisitingCardActivity: form ClientId, FileName, FileExtension, FileType "vcard", File → Status "Success".
        server.on("Client/UploadClientFiles", c -> {
            JsonObject f = c.all();
            f.addProperty("Category", c.p("FileType"));
            JsonObject kept = keepFile(store, c, f, "");
            return obj("Status", "Success", "Message", "True", "FileID", s(kept, "FileID"));
        });
        // CRMAqueryWay.postApiforProfile: form Emp_Id, Category "Profile", FileExtension, File;
        // the photo becomes the employee's.
        server.on("FileUpload/EmpBase64FileUpload", c -> {
            JsonObject e = store.first("Employee", "Emp_Id", c.p("Emp_Id"));
            if (e == null) {
                return obj("Message", "False", "Flag", "0");
            }
            JsonObject f = c.all();
            f.addProperty("FileName", "emp" + s(e, "Emp_Id") + "_" + System.currentTimeMillis() + c.p("FileExtension"));
            JsonObject kept = keepFile(store, c, f, "");
            e.addProperty("Photo", s(kept, "FileURL"));
            store.save();
            return obj("Message", "True", "Flag", "1", "FileURL", s(kept, "FileURL"));
        });
        // VisitingCardAdapter.linkImageWithOrder: {Files:[{ClientId, FileID, Remarks (the order), Category, Status}]} → Status 1.
        server.on("FileUpload/UpdateFileCollection", c -> {
            int n = 0;
            for (JsonElement el : c.list("Files")) {
                JsonObject f = el.getAsJsonObject();
                JsonObject row = store.first("FileCollection", "FileID", s(f, "FileID"));
                if (row != null) {
                    row.addProperty("Remark", s(f, "Remarks"));
                    row.addProperty("Category", s(f, "Category"));
                    row.addProperty("Status", s(f, "Status"));
                    n++;
                }
            }
            store.save();
            return obj("Status", n > 0 ? 1 : 0, "Message", n > 0 ? "True" : "False");
        });
        // ViewOrderImagesActivity, DialogUtil galleries (getVisitingCardList): ClientId → the files kept for it.
        server.on("FileUpload/GetClientFile", c -> fileList(store, c.p("ClientId", "Client_Id"), ""));
        // VisitingCardActivity: the client's visiting cards.
        server.on("Client/GetClientVCard", c -> fileList(store, c.p("ClientId", "Client_Id"), "vcard"));
        // ViewOrderImagesActivity / CRMAqueryWay.deleteVcardFile: ClientId and FileID (an id or the file's name).
        server.on("FileUpload/DeleteClientFile", c -> {
            String id = c.p("FileID");
            int n = store.delete("FileCollection", r -> s(r, "Client_Id").equals(c.p("ClientId", "Client_Id"))
                    && (s(r, "FileID").equals(id) || s(r, "File_Name").equals(id)));
            return obj("Message", n > 0 ? "True" : "False", "Flag", n > 0 ? "1" : "0");
        });

        // ---- schedules: a conversation's Next_Event on Next_Date is a scheduled visit, its
        // Comm_Event on Comm_Date a done one (table ClientHistory).
        // SchedulerActivity / SchedularFragment (getTeamSchedulerList): one row an employee of
        // EmpList and event, over StartDate..EndDate.
        server.on("Client/GetDetailsForTeamSchedular", c -> {
            JsonArray out = new JsonArray();
            String from = c.p("StartDate");
            String to = c.p("EndDate");
            for (String emp : c.p("EmpList").split(",")) {
                JsonObject e = store.first("Employee", "Emp_Id", emp.trim());
                if (e == null) {
                    continue;
                }
                List<String> events = new ArrayList<>();
                for (JsonObject[] item : items(store, s(e, "Emp_Id"), "", from, to)) {
                    String ev = s(item[0], "Event");
                    if (!events.contains(ev)) {
                        events.add(ev);
                    }
                }
                for (String ev : events) {
                    int[] n = scheduleCounts(store, s(e, "Emp_Id"), ev, from, to);
                    out.add(obj("Emp_Id", s(e, "Emp_Id"), "Emp_Name", s(e, "Emp_Name"), "Date", from + " - " + to, "Evt", ev,
                            "StartDate", from, "EndDate", to, "TS", String.valueOf(n[0]), "SD", String.valueOf(n[1]),
                            "USD", String.valueOf(n[2]), "SND", String.valueOf(n[3]), "TP", String.valueOf(n[4]), "Total", String.valueOf(n[5])));
                }
            }
            return out;
        });
        // MyScheduleDetailActivity (getSchedulerDetailList): Emp_Id, Date (the row's period),
        // Event, Search_Key "Scheduled"/"Not Scheduled", Status All/Done/Pending/Not Done.
        server.on("Client/GetStatusDetailsForMySchedular", c -> {
            String[] period = c.p("Date").split(" - ");
            JsonArray out = new JsonArray();
            for (JsonObject[] item : items(store, c.p("Emp_Id").isEmpty() ? c.empId() : c.p("Emp_Id"), c.p("Event"),
                    period[0], period.length > 1 ? period[1] : period[0])) {
                JsonObject it = item[0];
                String status = c.p("Status");
                if (!s(it, "Kind").equalsIgnoreCase(c.p("Search_Key").isEmpty() ? s(it, "Kind") : c.p("Search_Key"))
                        || !(status.isEmpty() || status.equalsIgnoreCase("All") || s(it, "Status").equalsIgnoreCase(status))) {
                    continue;
                }
                JsonObject client = store.first("Client", "Client_Id", s(it, "Client_Id"));
                JsonObject contact = store.first("Contact_Master", "Client_Id", s(it, "Client_Id"));
                out.add(obj("Event", s(it, "Event"), "Company_Name", s(client, "Client_Name"),
                        "Contact", contact != null ? s(contact, "Name") : s(client, "Phone1"), "Date", s(it, "Date"), "Status", s(it, "Status")));
            }
            return out;
        });
        // EmpVisitScheduleActivity / closing (CRMBuildQueries.getClosingDoneAddEmployeeWorkAssign):
        // Id ("0" new, else the row to update), Emp_Id, Client_Id, GroupName, Area, VisitDateTime,
        // IsVisited, Active; Status "True" is taken as kept.
        server.on("Employee/AddEmployeeWorkAssign", c -> {
            JsonObject row = c.all();
            row.remove("SessionId");
            JsonObject saved = store.upsert("WorkAssign", row, "Id");
            if (s(saved, "AddedDate").isEmpty()) {
                saved.addProperty("AddedDate", StartEndpoints.now());
                store.save();
            }
            return ok("Status", "True", "Id", s(saved, "Id"));
        });
        // EmpVisitScheduleActivity (getScheduleListData): Emp_Id's work of StartDate..EndDate.
        server.on("Employee/GetEmployeeAssignedWork", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : store.where("WorkAssign", r -> s(r, "Emp_Id").equals(c.p("Emp_Id").isEmpty() ? c.empId() : c.p("Emp_Id"))
                    && Store.inRange(r, "VisitDateTime", c.p("StartDate"), c.p("EndDate")))) {
                JsonObject e = store.first("Employee", "Emp_Id", s(r, "Emp_Id"));
                String[] when = s(r, "VisitDateTime").split(" ", 2);
                out.add(obj("Id", s(r, "Id"), "Emp_Id", s(r, "Emp_Id"), "Employee", s(e, "Emp_Name"), "PreferredArea", s(r, "PreferredArea"),
                        "PreferredAreaDescription", s(r, "PreferredAreaDescription"), "AssignedLocation", s(r, "Area"),
                        "AssignedLocationDescription", s(r, "Description"), "VisitDateTime", s(r, "VisitDateTime"), "VisitDate", when[0],
                        "VisitTime", when.length > 1 ? when[1] : "", "Client", s(store.first("Client", "Client_Id", s(r, "Client_Id")), "Client_Name"),
                        "IsVisited", s(r, "IsVisited").equals("1") || s(r, "IsVisited").equalsIgnoreCase("yes") ? "yes" : "no",
                        "Lattitude", s(r, "Lattitude"), "Longitude", s(r, "Longitude"), "Client_Id", s(r, "Client_Id"), "Active", s(r, "Active")));
            }
            return out;
        });
        // CRMAqueryWay.addDeleteTodayBeat: {BeatDetailList:[{B_Id, Emp_Id, Location ADD/Delete, VisitTime yyyy-MM-dd}]}.
        server.on("Employee/AddDeleteTodayBeat", c -> {
            for (JsonElement el : c.list("BeatDetailList")) {
                JsonObject b = el.getAsJsonObject();
                LocalDate day = Store.date(s(b, "VisitTime"));
                store.delete("TodayBeat", r -> s(r, "B_Id").equals(s(b, "B_Id")) && s(r, "Emp_Id").equals(s(b, "Emp_Id"))
                        && day != null && day.equals(Store.date(s(r, "VisitTime"))));
                if (s(b, "Location").equalsIgnoreCase("ADD")) {
                    store.insert("TodayBeat", obj("B_Id", s(b, "B_Id"), "Emp_Id", s(b, "Emp_Id"), "VisitTime", s(b, "VisitTime"),
                            "AddedBy", c.empId()), "TodayId");
                }
            }
            return obj("Message", "true", "Flag", "1");
        });
        // CRMLoadDataIntoSharedPreferences.getAllBeatData (getTodaysBeatData): Emp_Id's beats,
        // each under BeatClient, marked ScheduleBeat "1" when chosen for VisitDateTime's day and
        // TodayBeat "1" when due that day by its BeatSchedule (the day's name, or Daily): with My
        // beats' beat type "1" BeatSelectionAdapter lets only those be chosen.
        server.on("Employee/GetScheduledBeatDetails", c -> {
            String emp = c.p("Emp_Id").isEmpty() ? c.empId() : c.p("Emp_Id");
            LocalDate day = Store.date(c.p("VisitDateTime")) != null ? Store.date(c.p("VisitDateTime")) : LocalDate.now();
            JsonObject e = store.first("Employee", "Emp_Id", emp);
            JsonArray out = new JsonArray();
            for (JsonObject b : store.where("Beat", "EmpId", emp)) {
                JsonObject today = store.first("TodayBeat", r -> s(r, "B_Id").equals(s(b, "ID")) && s(r, "Emp_Id").equals(emp)
                        && day.equals(Store.date(s(r, "VisitTime"))));
                String chosen = today != null ? "1" : "0";
                String schedule = s(b, "BeatSchedule").toLowerCase(java.util.Locale.ROOT);
                String due = schedule.equals("daily") || schedule.contains(day.getDayOfWeek().toString().toLowerCase(java.util.Locale.ROOT)) ? "1" : "0";
                out.add(obj("BeatClient", obj("ID", Long.parseLong(s(b, "ID")), "Emp_Id", Long.parseLong(emp), "Emp_Name", s(e, "Emp_Name"),
                        "BeatName", s(b, "BeatName"), "BeatSchedule", s(b, "BeatSchedule"), "BeatType", s(b, "BeatType"),
                        "BeatPlan", s(b, "BeatSchedule"), "ScheduleBeat", chosen, "TodayBeat", due, "TodayId", today != null ? s(today, "TodayId") : "0",
                        "Address", s(b, "Info1"), "Remarks", s(b, "Info2"), "CreatedBy", s(b, "EmpId"), "CreatedDate", s(b, "AddedDate"),
                        "IsDeleted", "0")));
            }
            return out;
        });
    }

    /**
     * Keeps one uploaded file: its bytes in table File (served under its FileURL) and its row in
     * FileCollection (FileID reused when the upload names a known one; CollectionId "vcard" for
     * visiting cards, as VisitingCardsFragment lists them; Name the upload's Category, the file
     * slot's DbFeild that FileUploadActivity looks the file up by). idPrefix names files that come without a name.
     */
    static JsonObject keepFile(Store store, Call c, JsonObject f, String idPrefix) {
        String name = s(f, "FileName").isEmpty() ? (idPrefix.isEmpty() ? "file" : idPrefix) + "_" + store.nextId("File", "FileID") + ".jpg" : s(f, "FileName");
        String content = s(f, "File");
        String url = "https://api.fieldsales.example/Template/" + name;
        store.delete("File", r -> s(r, "File_Name").equals(name));
        store.insert("File", obj("File_Name", name, "Content", content), "FileID");
        String fileId = s(f, "FileID");
        JsonObject old = fileId.isEmpty() || fileId.equals("0") ? null : store.first("FileCollection", "FileID", fileId);
        JsonObject row = old != null ? old : new JsonObject();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : s(f, "FileExtension");
        for (Object[] kv : new Object[][]{{"Client_Id", s(f, "ClientId").isEmpty() ? s(f, "Client_Id") : s(f, "ClientId")}, {"Name", s(f, "Category").isEmpty() ? name : s(f, "Category")},
                {"File_Name", name}, {"FileURL", url}, {"Category", s(f, "Category")}, {"Remark", s(f, "Remarks")}, {"Status", s(f, "Status")},
                {"Latitude", s(f, "Latitude")}, {"Longitude", s(f, "Longitude")}, {"Location", s(f, "Location")}, {"FileExtension", ext},
                {"AddedBy", s(f, "Emp_Id").isEmpty() ? c.empId() : s(f, "Emp_Id")}, {"AddedDate", StartEndpoints.now()}}) {
            row.addProperty((String) kv[0], (String) kv[1]);
        }
        row.addProperty("isSync", true);
        if (old == null) {
            row.addProperty("CollectionId", s(f, "Category").equalsIgnoreCase("vcard") ? "vcard" : "1");
            store.insert("FileCollection", row, "FileID");
        }
        store.save();
        return row;
    }

    /** The files kept for a client (of one category when given) as getVisitingCardList reads them. */
    private static JsonArray fileList(Store store, String clientId, String category) {
        JsonArray out = new JsonArray();
        for (JsonObject r : store.where("FileCollection", r -> s(r, "Client_Id").equals(clientId)
                && (category.isEmpty() || s(r, "Category").equalsIgnoreCase(category)))) {
            out.add(obj("FileName", s(r, "File_Name"), "FileURL", s(r, "FileURL"), "FileID", s(r, "FileID"), "VID", s(r, "FileID"),
                    "FileExtension", s(r, "FileExtension"), "Remarks", s(r, "Remark"), "Category", s(r, "Category")));
        }
        return out;
    }

    /**
     * The schedule items of an employee (event narrowed when given) in from..to: each scheduled
     * visit (Kind "Scheduled") with Status Done (a conversation of that client and event on that
     * day), Not Done (day passed) or Pending; each done visit no schedule asked for (Kind "Not
     * Scheduled", Status Done).
     */
    private static List<JsonObject[]> items(Store store, String emp, String event, String from, String to) {
        List<JsonObject> mine = store.where("ClientHistory", "Emp_Id", emp);
        List<JsonObject[]> out = new ArrayList<>();
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject r : mine) {
            String ev = s(r, "Next_Event");
            LocalDate day = Store.date(s(r, "Next_Date"));
            if (ev.isEmpty() || day == null || !Store.inRange(r, "Next_Date", from, to) || !(event.isEmpty() || ev.equalsIgnoreCase(event))) {
                continue;
            }
            JsonObject done = null;
            for (JsonObject d : mine) {
                if (d != r && s(d, "Client_Id").equals(s(r, "Client_Id")) && s(d, "Comm_Event").equalsIgnoreCase(ev)
                        && day.equals(Store.date(s(d, "Comm_Date")))) {
                    done = d;
                }
            }
            if (done != null) {
                matched.add(done);
            }
            String status = done != null ? "Done" : day.isBefore(LocalDate.now()) ? "Not Done" : "Pending";
            out.add(new JsonObject[]{obj("Kind", "Scheduled", "Event", ev, "Client_Id", s(r, "Client_Id"), "Date", s(r, "Next_Date"), "Status", status)});
        }
        for (JsonObject d : mine) {
            String ev = s(d, "Comm_Event");
            if (!ev.isEmpty() && !matched.contains(d) && Store.date(s(d, "Comm_Date")) != null && Store.inRange(d, "Comm_Date", from, to)
                    && (event.isEmpty() || ev.equalsIgnoreCase(event))) {
                out.add(new JsonObject[]{obj("Kind", "Not Scheduled", "Event", ev, "Client_Id", s(d, "Client_Id"), "Date", s(d, "Comm_Date"),
                        "Status", "Done")});
            }
        }
        return out;
    }

    /** {total scheduled, scheduled done, unscheduled done, scheduled not done, pending, all done}. */
    static int[] scheduleCounts(Store store, String emp, String event, String from, String to) {
        int[] n = new int[6];
        for (JsonObject[] item : items(store, emp, event, from, to)) {
            JsonObject it = item[0];
            boolean scheduled = s(it, "Kind").equals("Scheduled");
            String status = s(it, "Status");
            n[0] += scheduled ? 1 : 0;
            n[1] += scheduled && status.equals("Done") ? 1 : 0;
            n[2] += !scheduled ? 1 : 0;
            n[3] += status.equals("Not Done") ? 1 : 0;
            n[4] += status.equals("Pending") ? 1 : 0;
            n[5] += status.equals("Done") ? 1 : 0;
        }
        return n;
    }

    /** A kept date-time ("MM/dd/yyyy HH:mm" …) as the history screens parse it: yyyy-MM-dd'T'HH:mm:ss. */
    private static String iso(String text) {
        LocalDate day = Store.date(text);
        if (day == null) {
            return text;
        }
        String[] parts = text.trim().split(" ");
        String time = parts.length > 1 && parts[1].matches("\\d{1,2}:\\d{2}(:\\d{2})?") ? parts[1] : "0:00";
        String[] hms = time.split(":");
        return day.atTime(Integer.parseInt(hms[0]), Integer.parseInt(hms[1]), hms.length > 2 ? Integer.parseInt(hms[2]) : 0)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    /** Contacts of a client as ContactDataBean reads them. */
    private static JsonArray contacts(Store store, String clientId) {
        JsonArray out = new JsonArray();
        for (JsonObject r : store.where("Contact_Master", "Client_Id", clientId)) {
            out.add(obj("Contact_Id", s(r, "Contact_Id"), "Client_Id", clientId, "Name", s(r, "Name"), "Designation", s(r, "Designation"),
                    "Phone", s(r, "Phone"), "Phone2", s(r, "Phone2"), "Email_Address", s(r, "EmailAddress"), "IsActive", s(r, "IsActive")));
        }
        return out;
    }

    /** A client under ClientEntity's and AddressBean's names, its contacts (Phone and Contact), e-mails and totals. */
    private static JsonObject fullClient(Store store, JsonObject r) {
        JsonObject out = r.deepCopy();
        String id = s(r, "Client_Id");
        JsonObject address = store.first("Address", "Client_Id", id);
        for (Object[] kv : new Object[][]{{"ClientId", id}, {"ClientName", s(r, "Client_Name")}, {"ClientType", s(r, "Client_Type")},
                {"ClientType1", s(r, "Client_Type1")}, {"ClientStatus", s(r, "ClientStatus")}, {"ClientDivision", s(r, "Division")},
                {"Email", s(r, "Email_Address")}, {"PhoneNumber", s(r, "Phone1")}, {"FullAddress", s(r, "Address")},
                {"District", s(r, "City")}, {"AddressId", s(address, "Address_Id")}, {"Coordinates", s(r, "Latitude").isEmpty() ? "" : s(r, "Latitude") + "," + s(r, "Longitude")},
                {"IsDeleted", s(r, "IsDeleted").isEmpty() ? "0" : s(r, "IsDeleted")}}) {
            out.addProperty((String) kv[0], (String) kv[1]);
        }
        out.add("Phone", contacts(store, id));
        out.add("Contact", contacts(store, id));
        JsonArray emails = new JsonArray();
        if (!s(r, "Email_Address").isEmpty()) {
            emails.add(obj("Email_Address", s(r, "Email_Address"), "Email", s(r, "Email_Address"), "Name", s(r, "Client_Name")));
        }
        out.add("Email", emails);
        double sale = 0;
        for (JsonObject o : store.where("Order_Dtls", "Client_Id", id)) {
            sale += s(o, "IsDeleted").equalsIgnoreCase("TRUE") ? 0 : number(s(o, "Order_Amt"));
        }
        double paid = 0;
        for (JsonObject p : store.where("Payment_Dtls", "Client_Id", id)) {
            paid += number(s(p, "Paid_Amt"));
        }
        out.addProperty("TotalSaleAmt", ReportEndpoints.plain(sale));
        out.addProperty("TotalReceivedAmount", ReportEndpoints.plain(paid));
        return out;
    }

    private static double number(String text) {
        return ReportEndpoints.number(text);
    }
}
