package com.eltatia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.eltatia.stubserver.AreaEndpoints.ok;
import static com.eltatia.stubserver.AreaEndpoints.stamp;
import static com.eltatia.stubserver.Store.obj;
import static com.eltatia.stubserver.Store.s;

/**
 * Stand-in of the app's server (stubs/server): field activities (task/AddEventDetails and the
 * reads of the planned activities), the dynamic-form answers, the home screen's counters and
 * widgets. Activities are kept in FieldEvent with the columns of the app's DynamicFormEvent and
 * their visits in FieldEventChild (FieldActivityChildEntity columns, EId = the event's EventID).
 */
class ActivityEndpoints {
    static void register(StubServer server) {
        Store store = server.store;

        // FieldActivityFragment / CRMAqueryWay.submitFieldActivity: {EventID ("0" new), Title,
        // Event, Emp_Id, StartDate, EndDate, Info2, Event_Status, LocationList, DynamicValueInsert,
        // Files, Child:[visit]}; the answer is the activity as a DynamicFormEvent with its Child.
        server.on("task/AddEventDetails", c -> saveEvent(store, c));
        server.on("task/AddOffLineEventDetails", c -> saveEvent(store, c));

        // CRMRetrofitCall 7038 (FieldActivityDataEntity): the planned activities of Emp_Listing
        // whose StartDate lies in StartDate..EndDate (open when empty), and their visits.
        server.on("import/GetFieldActivityEventData", c -> {
            JsonArray events = new JsonArray();
            JsonArray children = new JsonArray();
            for (JsonObject e : events(store, c.p("Emp_Listing", "Emp_Id"), c.p("StartDate"), c.p("EndDate"))) {
                events.add(e.deepCopy());
                store.where("FieldEventChild", "EId", s(e, "EventID")).forEach(ch -> children.add(ch.deepCopy()));
            }
            return obj("EventData", events, "ChildData", children);
        });

        // CRMAqueryWay.getTravelPlanData: {columndata:[visit]}, each visit with its activity's Title.
        server.on("import/GetTravelEventData", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject e : events(store, c.p("Emp_Listing", "Emp_Id"), c.p("StartDate"), c.p("EndDate"))) {
                for (JsonObject ch : store.where("FieldEventChild", "EId", s(e, "EventID"))) {
                    JsonObject row = ch.deepCopy();
                    row.addProperty("Title", s(e, "Title"));
                    rows.add(row);
                }
            }
            return obj("columndata", rows);
        });

        // CRMNetworkUtil.loadActivityDetailsById: Calendar/GetTravelPlanById?Id=EventID → the activity.
        server.on("Calendar/GetTravelPlanById", c -> {
            JsonObject e = store.first("FieldEvent", "EventID", c.p("Id"));
            return e == null ? new JsonObject() : withChildren(store, e);
        });

        // CRMLoadDataIntoSharedPreferences.funnelGraphData: [{CommEvent, Totalamount}] — the
        // activities of Forempid (else the caller) in the dates, counted by their type.
        server.on("Graph/GetEventCount", c -> {
            String emp = c.p("Forempid").isEmpty() ? c.empId() : c.p("Forempid");
            Map<String, Integer> byType = new LinkedHashMap<>();
            for (JsonObject e : events(store, emp, c.p("StartDate"), c.p("EndDate"))) {
                String type = s(e, "EventType").isEmpty() ? s(e, "EventName") : s(e, "EventType");
                byType.merge(type, 1, Integer::sum);
            }
            JsonArray out = new JsonArray();
            byType.forEach((type, n) -> out.add(obj("CommEvent", type, "Totalamount", String.valueOf(n))));
            return out;
        });

        // CRMAqueryWay.performData / CRMBuildQueries.performDynamic: {DynamicValuetype:[{DynamicId,
        // DynamicValue, ParentId, PageName, DataType}], Comm_Date, Comm_Event, EmpId, Client_Id,
        // CustomId; a rated visit (TodaysFragment) also Status}. Each answer is kept; the client's
        // last submitted node (GTSD ClientFormLastNodeSubmitted) follows. Flag "1" tells the app it
        // is stored.
        server.on("DynamicForm/InsertDynamicValueList", c -> {
            JsonArray values = c.list("DynamicValuetype");
            String client = c.p("Client_Id");
            String date = c.p("Comm_Date").isEmpty() ? StartEndpoints.now() : c.p("Comm_Date");
            JsonObject last = null;
            for (JsonElement el : values) {
                JsonObject row = el.getAsJsonObject().deepCopy();
                row.addProperty("Client_Id", client);
                row.addProperty("CustomId", c.p("CustomId"));
                row.addProperty("Comm_Event", c.p("Comm_Event"));
                row.addProperty("Status", c.p("Status"));
                row.addProperty("CreateDate", date);
                last = store.insert("DynamicValue", stamp(c, row), "DynamicTableValueId");
            }
            if (last != null && !client.isEmpty()) {
                String page = s(last, "PageName");
                store.delete("ClientFormLastNodeSubmitted", r -> s(r, "Client_Id").equals(client) && s(r, "PageName").equals(page));
                store.insert("ClientFormLastNodeSubmitted", obj("DynamicTableValueId", s(last, "DynamicTableValueId"), "CustomId", c.p("CustomId"),
                        "DynamicValue", s(last, "DynamicValue"), "PageName", page, "Client_Id", client, "CreateDate", date), null);
            }
            return ok("Count", String.valueOf(values.size()));
        });

        // CRMAppUtil.startSyncDataDownloadService("NOTIFICATION_COUNT") → CRMNetworkUtil.loadNotification
        // (NotificationEntity): one row a counter, CountingFOR being the preference the app keeps it under.
        server.on("Dashboard/GetALLCountingForDashboard", c -> {
            String emp = c.empId();
            long notifications = store.where("Notification", r -> (s(r, "To_Emp_Id").isEmpty() || s(r, "To_Emp_Id").equals(emp))
                    && !AreaEndpoints.readBy(store, r, emp)).size();
            long requests = store.where("Request", r -> s(r, "Approver_Id").equals(emp) && s(r, "Status").equalsIgnoreCase("Pending")).size();
            long quizzes = store.where("Quiz", r -> Store.inRange(r, "EndDate", java.time.LocalDate.now().format(
                    java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")), "")
                    && store.first("QuizAttempt", "Quiz_Id", s(r, "Quiz_Id"), "Emp_Id", emp) == null).size();
            JsonArray out = new JsonArray();
            out.add(obj("CountingFOR", "NOTIFICATION_COUNT", "Counting", String.valueOf(notifications)));
            out.add(obj("CountingFOR", "REQUEST_COUNT", "Counting", String.valueOf(requests)));
            out.add(obj("CountingFOR", "NEW_QUIZ_COUNT", "Counting", String.valueOf(quizzes)));
            return out;
        });

        // HomeFragment widgets: the Widget rows say what each counts (Source table, its employee
        // and date columns). DataView "Counting" → {Counting:[widget]} (ConversionHelper.getWidgetJsonData),
        // "Details" → {ClientList:[one row an employee]} (getWidgetsClientList) for FilterData,
        // "DetailedDataMobile" → {ClientList:[the rows behind the count]} (getDetailViewList).
        server.on("Widget/GetDeshBoardWidgetData", c -> {
            String view = c.p("DataView");
            List<JsonObject> team = teamOf(store, c);
            if (view.equalsIgnoreCase("Counting")) {
                // FilterData "MTD" (HomeFragment's MTD list) counts the month to date, else the call's dates
                java.time.LocalDate today = java.time.LocalDate.now();
                boolean mtd = c.p("FilterData").equalsIgnoreCase("MTD");
                String from = mtd ? today.withDayOfMonth(1).toString() : c.p("StartDate");
                String to = mtd ? today.toString() : c.p("EndDate");
                JsonArray out = new JsonArray();
                for (JsonObject w : store.rows("Widget")) {
                    int n = 0;
                    for (JsonObject e : team) {
                        n += counted(store, w, s(e, "Emp_Id"), from, to).size();
                    }
                    JsonObject row = obj("ImageURL", s(w, "ImageURL"), "Counting", String.valueOf(n), "Color", s(w, "Color"),
                            "ClientType", s(w, "ClientType"), "GraphName", s(w, "GraphName"), "XAxisParam", s(w, "XAxisParam"),
                            "FilterData", s(w, "FilterData"), "FilterStage", "", "dataFilter", "", "Flag", s(w, "Flag"),
                            "PageURLData", s(w, "PageURLData"), "GroupBy", s(w, "GroupBy"));
                    out.add(row);
                }
                return obj("Counting", out);
            }
            JsonObject w = store.first("Widget", "FilterData", c.p("FilterData"));
            JsonArray out = new JsonArray();
            if (w == null) {
                return obj("ClientList", out);
            }
            if (view.equalsIgnoreCase("Details")) {
                for (JsonObject e : team) {
                    out.add(obj("Emp_Id", s(e, "Emp_Id"), "Emp_Name", s(e, "Emp_Name"), "Emp_Photo", s(e, "Photo"),
                            "ClientType", s(w, "ClientType"), "FilterData", s(w, "FilterData"),
                            "Counting", String.valueOf(counted(store, w, s(e, "Emp_Id"), c.p("StartDate"), c.p("EndDate")).size())));
                }
            } else {
                for (JsonObject r : counted(store, w, c.p("Emp_Id").isEmpty() ? c.empId() : c.p("Emp_Id"), c.p("StartDate"), c.p("EndDate"))) {
                    JsonObject client = store.first("Client", "Client_Id", s(r, "Client_Id"));
                    out.add(obj("Client_Name", client != null ? s(client, "Client_Name") : s(r, "Client_Name"),
                            "Email", s(client, "Email_Address"), "Mobile", s(client, "Phone1"),
                            "Next_Date", s(r, s(w, "DateColumn")), "Status", s(r, "Status")));
                }
            }
            return obj("ClientList", out);
        });
    }

    private static Object saveEvent(Store store, Call c) {
        JsonObject body = c.body();
        JsonObject emp = store.first("Employee", "Emp_Id", c.empId());
        JsonObject lead = store.first("Employee", "Emp_Id", s(emp, "Team_Leader_Id"));
        String eventId = s(body, "EventID");
        JsonObject event = eventId.isEmpty() || eventId.equals("0") ? null : store.first("FieldEvent", "EventID", eventId);
        boolean isNew = event == null;
        if (isNew) {
            // a new activity waits for approval while the company asks for it (FieldActivity_Request_IsApproved)
            JsonObject approval = store.first("AdminSetting", "Type", "FieldActivity_Request_IsApproved", "Company_Id", s(emp, "Company_Id"));
            event = obj("EventID", String.valueOf(store.nextId("FieldEvent", "EventID")), "IsApproved",
                    approval != null && s(approval, "IsVisible").equals("1") ? "0" : "1", "IsCheckin", "0", "ChkInCount", "0");
        }
        JsonArray visits = c.list("Child");
        JsonObject first = visits.size() > 0 ? visits.get(0).getAsJsonObject() : new JsonObject();
        event.addProperty("EventName", c.p("Event"));
        event.addProperty("EventType", s(first, "VisitType"));
        // an activity sent without a status is Upcoming when it starts after today, else Pending
        java.time.LocalDate starts = Store.date(c.p("StartDate"));
        String status = !c.p("Event_Status").isEmpty() ? c.p("Event_Status") : !isNew ? s(event, "Status")
                : starts != null && starts.isAfter(java.time.LocalDate.now()) ? "Upcoming" : "Pending";
        event.addProperty("EventStatus", status);
        event.addProperty("Status", status);
        event.addProperty("ClientId", s(first, "Client"));
        event.addProperty("Title", c.p("Title").isEmpty() ? s(first, "Title") : c.p("Title"));
        event.addProperty("EmpId", c.empId());
        event.addProperty("EmpName", s(emp, "Emp_Name"));
        event.addProperty("Designation", s(emp, "Designation"));
        event.addProperty("Phone", s(emp, "Phone"));
        event.addProperty("Photo", s(emp, "Photo"));
        event.addProperty("Destination", s(first, "Destination"));
        event.addProperty("StartDate", c.p("StartDate"));
        event.addProperty("TLName", s(lead, "Emp_Name"));
        event.addProperty("TLPhone", s(lead, "Phone"));
        event.addProperty("TLDesignation", s(lead, "Designation"));
        event.addProperty("Info1", s(first, "Info1"));
        event.addProperty("Info2", c.p("Info2"));
        if (isNew) {
            store.insert("FieldEvent", event, null);
        }
        for (JsonElement el : visits) {
            JsonObject v = el.getAsJsonObject();
            JsonObject child = new JsonObject();
            for (String k : new String[]{"Id", "CreatedDate", "IsActive", "BookedBy", "VisitType", "Destination", "Invite", "Product",
                    "Remarks", "Info1", "IsDeleted", "StartFrom", "EndDate", "Client"}) {
                child.addProperty(k, s(v, k));
            }
            child.addProperty("EId", s(event, "EventID"));
            child.addProperty("Emp_Id", c.empId());
            child.addProperty("EmpName", s(emp, "Emp_Name"));
            child.addProperty("Department", s(emp, "Department"));
            child.addProperty("Designation", s(emp, "Designation"));
            child.addProperty("Division", s(emp, "Division"));
            child.addProperty("Phone", s(emp, "Phone"));
            child.addProperty("TeamLeaderName", s(lead, "Emp_Name"));
            child.addProperty("TotalEmployee", "1");
            JsonObject client = store.first("Client", "Client_Id", s(v, "Client"));
            child.addProperty("Client_Name", s(client, "Client_Name"));
            if (s(child, "CreatedDate").isEmpty()) {
                child.addProperty("CreatedDate", StartEndpoints.now());
            }
            store.upsert("FieldEventChild", child, "Id");
        }
        for (JsonElement el : c.list("DynamicValueInsert")) {
            if (el.isJsonObject()) {
                JsonObject row = el.getAsJsonObject().deepCopy();
                row.addProperty("EventID", s(event, "EventID"));
                store.insert("DynamicValue", stamp(c, row), "DynamicTableValueId");
            }
        }
        // the check-in/out rows the app queued with the activity while it was offline
        for (JsonElement el : c.list("LocationList")) {
            if (el.isJsonObject()) {
                checkInOut(store, event, store.insert("LocationStatus", stamp(c, el.getAsJsonObject().deepCopy()), "Id"));
            }
        }
        store.save();
        return withChildren(store, event);
    }

    /**
     * A field activity's check-in or check-out (a location row whose Source is Checkin or
     * CheckOut): checked in (IsCheckin "1") from its LocationTime and Pending; checked out
     * (IsCheckin "2") Completed, with one more ChkInCount.
     */
    static void checkInOut(Store store, JsonObject event, JsonObject location) {
        String source = s(location, "Source");
        if (event == null || !(source.equalsIgnoreCase("Checkin") || source.equalsIgnoreCase("CheckOut"))) {
            return;
        }
        if (source.equalsIgnoreCase("Checkin")) {
            event.addProperty("IsCheckin", "1");
            event.addProperty("StartLocationTime", s(location, "LocationTime"));
            event.addProperty("EndLocationTime", "");
            event.addProperty("Status", "Pending");
        } else {
            event.addProperty("IsCheckin", "2");
            event.addProperty("EndLocationTime", s(location, "LocationTime"));
            event.addProperty("Status", "Completed");
            event.addProperty("ChkInCount", String.valueOf((int) ReportEndpoints.number(s(event, "ChkInCount")) + 1));
        }
        store.save();
    }

    private static JsonObject withChildren(Store store, JsonObject event) {
        JsonObject out = event.deepCopy();
        JsonArray children = new JsonArray();
        store.where("FieldEventChild", "EId", s(event, "EventID")).forEach(ch -> children.add(ch.deepCopy()));
        out.add("Child", children);
        return out;
    }

    /** The activities of the employees named (comma list) whose StartDate lies in from..to. */
    private static List<JsonObject> events(Store store, String emps, String from, String to) {
        String list = "," + emps.replace(" ", "") + ",";
        return store.where("FieldEvent", e -> (emps.isEmpty() || list.contains("," + s(e, "EmpId") + ","))
                && Store.inRange(e, "StartDate", from, to));
    }

    /** The caller and the employees under them (the widgets count for the whole team). */
    static List<JsonObject> teamOf(Store store, Call c) {
        List<JsonObject> team = new java.util.ArrayList<>();
        JsonObject me = c.employee();
        if (me == null) {
            return team;
        }
        team.add(me);
        for (int i = 0; i < team.size(); i++) {
            for (JsonObject e : store.where("Employee", "Team_Leader_Id", s(team.get(i), "Emp_Id"))) {
                if (StartEndpoints.active(e) && !team.contains(e)) {
                    team.add(e);
                }
            }
        }
        return team;
    }

    /** The rows of the widget's Source table that belong to the employee and lie in the dates from..to. */
    private static List<JsonObject> counted(Store store, JsonObject widget, String emp, String from, String to) {
        String empColumn = s(widget, "EmpColumn");
        String dateColumn = s(widget, "DateColumn");
        String type = s(widget, "ClientType").toLowerCase(Locale.ROOT);
        return store.where(s(widget, "Source"), r -> s(r, empColumn).equals(emp)
                && !s(r, "IsDeleted").equals("1") && !s(r, "IsDeleted").equalsIgnoreCase("TRUE")
                && (type.isEmpty() || s(widget, "TypeColumn").isEmpty() || s(r, s(widget, "TypeColumn")).toLowerCase(Locale.ROOT).equals(type))
                && (dateColumn.isEmpty() || Store.inRange(r, dateColumn, from, to)));
    }
}
