package com.eltatia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.eltatia.stubserver.AreaEndpoints.ok;
import static com.eltatia.stubserver.AreaEndpoints.stamp;
import static com.eltatia.stubserver.Store.obj;
import static com.eltatia.stubserver.Store.s;

/**
 * Stand-in of the app's server (stubs/server): expenses, reports, graphs, help, the feed,
 * locations and the beat discrepancy report, MBQ. Each write keeps its rows in the store, each
 * read builds the shape its caller parses (ConversionHelper or the screen) from those rows.
 */
class ReportEndpoints {
    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.ENGLISH);

    static void register(StubServer server) {
        Store store = server.store;

        // ---- expenses
        // AddNewExpenseActivity: {SessionID, ExpenseId ("0" new), ExpenseReportId, ExpenseName,
        // StartMeter, EndMeter, VehicleType, MeterType, TotalDistance, ExpenseDate, TotalExpense,
        // Description, ProcessFor, Files:[{FileName, File (Base64), Category, Status, FileID}]};
        // the screen takes an answer with Flag 1 as saved and shows the Message of any other.
        server.on("Client/AddUpdateExpenseDetails", c -> {
            JsonObject row = stamp(c, c.all());
            JsonArray files = c.list("Files");
            row.remove("Files");
            row.remove("SessionID");
            row.remove("ProcessFor");
            JsonObject saved = store.upsert("Expense", row, "ExpenseId");
            if (s(saved, "ExpenseReportId").isEmpty() || s(saved, "ExpenseReportId").equals("0")) {
                saved.addProperty("ExpenseReportId", s(saved, "ExpenseId"));
            }
            for (JsonElement el : files) {
                JsonObject f = el.getAsJsonObject();
                JsonObject kept = ClientEndpoints.keepFile(store, c, f, "Expense_" + s(saved, "ExpenseId"));
                kept.addProperty("ExpenseId", s(saved, "ExpenseId"));
            }
            store.save();
            return ok("Id", s(saved, "ExpenseId"), "ExpenseId", s(saved, "ExpenseId"));
        });
        // MyExpenceActivity / ExpenseDetailActivity (ConversionHelper.getExpenseDetail):
        // {ClientList:[expense with ExpenseImage:[{FileURL, Status, FileID}]]}, the caller's
        // expenses of StartDate..EndDate, or the one ExpenseId names.
        server.on("Client/GetAllExpenseDataForMobile", c -> {
            String id = c.p("ExpenseId");
            boolean one = !id.isEmpty() && !id.equals("0");
            JsonArray out = new JsonArray();
            for (JsonObject r : store.where("Expense", r -> one ? s(r, "ExpenseId").equals(id)
                    : s(r, "Emp_Id").equals(c.empId()) && Store.inRange(r, "ExpenseDate", c.p("StartDate"), c.p("EndDate")))) {
                JsonObject e = obj("ExpenseId", s(r, "ExpenseId"), "ExpenseDate", s(r, "ExpenseDate"), "ExpenseName", s(r, "ExpenseName"),
                        "StartMeter", s(r, "StartMeter"), "EndMeter", s(r, "EndMeter"), "MeterType", s(r, "MeterType"),
                        "TotalDistance", s(r, "TotalDistance"), "TotalExpense", s(r, "TotalExpense"), "ExpenseReportId", s(r, "ExpenseReportId"),
                        "Description", s(r, "Description"), "ApprovedExpense", s(r, "ApprovedExpense"), "Approved", s(r, "Approved"),
                        "ApprovedBy", s(r, "ApprovedBy"), "ApprovedDate", s(r, "ApprovedDate"), "ApprovedRemark", s(r, "ApprovedRemark"),
                        "VehicleType", s(r, "VehicleType"));
                JsonArray images = new JsonArray();
                for (JsonObject f : store.where("FileCollection", "ExpenseId", s(r, "ExpenseId"))) {
                    images.add(obj("FileURL", s(f, "FileURL"), "Status", s(f, "Status"), "FileID", s(f, "FileID")));
                }
                e.add("ExpenseImage", images);
                e.addProperty("ExpenseImageURL", images.size() > 0 ? s(images.get(0).getAsJsonObject(), "FileURL") : "");
                out.add(e);
            }
            return obj("ClientList", out);
        });

        // ---- reports
        // ReportActivity / MyReportFragment (getReportsList): the caller's reporting dates; the
        // day's Daily report is opened on the first read of the day.
        server.on("Report/GetReportingDates", c -> {
            String emp = c.empId();
            String today = LocalDate.now().format(MDY);
            if (!emp.isEmpty() && store.first("Report", "Emp_Id", emp, "ReportType", "Daily", "ReportDate", today) == null) {
                store.insert("Report", obj("Emp_Id", emp, "ReportType", "Daily", "ReportDate", today, "FromDate", today, "ToDate", today,
                        "Status", "false", "Desciption", "", "SubmitedDate", ""), "ReportDateID");
            }
            JsonArray out = new JsonArray();
            for (JsonObject r : store.where("Report", "Emp_Id", emp)) {
                // the report screens parse the date as yyyy-MM-dd'T'HH:mm:ss: the period's first day
                String from = LocalDate.parse(s(r, "FromDate"), MDY).atStartOfDay().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
                out.add(obj("ReportDateID", Long.parseLong(s(r, "ReportDateID")), "ReportDate", from,
                        "ReportType", s(r, "ReportType"), "Status", s(r, "Status").equalsIgnoreCase("true")));
            }
            return out;
        });
        // MyReportsDetail / TeamReportsDetail: the report's owner (Emp_Id, else the caller) and
        // what the store holds for its period: clients, activities, orders and payments.
        server.on("Report/GetMyReport", c -> {
            JsonObject report = store.first("Report", "ReportDateID", c.p("ReportID"));
            String emp = !c.p("Emp_Id").isEmpty() ? c.p("Emp_Id") : report != null ? s(report, "Emp_Id") : c.empId();
            String from = report != null ? s(report, "FromDate") : c.p("ReportDate");
            String to = report != null ? s(report, "ToDate") : c.p("ReportDate");
            JsonObject e = store.first("Employee", "Emp_Id", emp);
            int newClients = store.where("Client", r -> s(r, "AddedBy").equals(emp) && Store.inRange(r, "AddedDate", from, to)).size();
            int rejected = store.where("Client", r -> s(r, "Emp_Id").equals(emp) && s(r, "ClientStatus").equalsIgnoreCase("Rejected")
                    && Store.inRange(r, "AddedDate", from, to)).size();
            double pcs = 0;
            List<JsonObject> orders = store.where("Order_Dtls", r -> s(r, "Added_By").equals(emp) && !s(r, "IsDeleted").equalsIgnoreCase("TRUE")
                    && Store.inRange(r, "Order_Date", from, to));
            for (JsonObject o : orders) {
                for (JsonObject line : store.where("Order_Products", "Order_Id", s(o, "Order_Id"))) {
                    pcs += number(s(line, "Quantity"));
                }
            }
            double paid = 0;
            for (JsonObject p : store.where("Payment_Dtls", r -> s(r, "Added_By").equals(emp) && Store.inRange(r, "Added_Date", from, to))) {
                paid += number(s(p, "Paid_Amt"));
            }
            JsonArray client = new JsonArray();
            client.add(obj("RejectedClients", String.valueOf(rejected), "NeWClients", String.valueOf(newClients)));
            // one row per event the owner's conversations hold in the period (done or scheduled)
            Set<String> events = new LinkedHashSet<>();
            for (JsonObject r : store.where("ClientHistory", "Emp_Id", emp)) {
                if (!s(r, "Comm_Event").isEmpty() && Store.inRange(r, "Comm_Date", from, to)) {
                    events.add(s(r, "Comm_Event"));
                }
                if (!s(r, "Next_Event").isEmpty() && Store.inRange(r, "Next_Date", from, to)) {
                    events.add(s(r, "Next_Event"));
                }
            }
            JsonArray activity = new JsonArray();
            for (String event : events) {
                int[] sch = ClientEndpoints.scheduleCounts(store, emp, event, from, to);
                activity.add(obj("Event", event, "Total", String.valueOf(sch[5]), "SD", String.valueOf(sch[1]), "New", String.valueOf(sch[2]),
                        "PD", String.valueOf(sch[4])));
            }
            JsonArray output = new JsonArray();
            output.add(obj("No. of Products Sold", plain(pcs)));
            output.add(obj("Total Payment Collected(Rs.)", plain(paid)));
            output.add(obj("Total Orders Received", String.valueOf(orders.size())));
            JsonArray targets = targets(store, emp, Store.date(from));
            return obj("Emp_Name", s(e, "Emp_Name"), "Desination", s(e, "Designation"),
                    "ReportDate", from.equals(to) ? from : from + " - " + to, "ClientSummary", client, "ActivitySummary", activity.size() > 0 ? activity : JsonNull.INSTANCE,
                    "OutputSummary", output, "TargetSummary", targets.size() > 0 ? targets : JsonNull.INSTANCE);
        });
        // MyReportsDetail / TeamReportsDetail: {ReportID, Desciption}; the owner's remark submits
        // the report, a team leader's is kept as the review. The app shows the answer's Desciption.
        server.on("Report/SubmitReport", c -> {
            JsonObject report = store.first("Report", "ReportDateID", c.p("ReportID"));
            if (report == null) {
                return obj("Message", "False", "Desciption", "Report not found");
            }
            if (s(report, "Emp_Id").equals(c.empId())) {
                report.addProperty("Desciption", c.p("Desciption"));
                report.addProperty("Status", "true");
                report.addProperty("SubmitedDate", StartEndpoints.now());
            } else {
                report.addProperty("ReviewRemark", c.p("Desciption"));
                report.addProperty("ReviewedBy", c.empId());
            }
            store.save();
            return obj("Message", "True", "Desciption", "Report submitted successfully");
        });
        // TeamReportActivity / TeamReportFragment (getTeamReportsList): the submitted reports of
        // Emp_Id (every member of the caller's team when "0" or empty) in StartDate..EndDate.
        server.on("Report/GetTeamReport", c -> {
            String emp = c.p("Emp_Id");
            List<String> emps = new ArrayList<>();
            if (emp.isEmpty() || emp.equals("0")) {
                for (JsonObject m : ActivityEndpoints.teamOf(store, c)) {
                    emps.add(s(m, "Emp_Id"));
                }
            } else {
                emps.add(emp);
            }
            JsonArray out = new JsonArray();
            for (JsonObject r : store.where("Report", r -> emps.contains(s(r, "Emp_Id")) && s(r, "Status").equalsIgnoreCase("true")
                    && Store.inRange(r, "ReportDate", c.p("StartDate"), c.p("EndDate")))) {
                out.add(obj("ReportDateId", Long.parseLong(s(r, "ReportDateID")), "ReportDate", s(r, "ReportDate"), "ReportType", s(r, "ReportType"),
                        "Emp_Id", s(r, "Emp_Id"), "EmpName", s(store.first("Employee", "Emp_Id", s(r, "Emp_Id")), "Emp_Name"),
                        "SubmitedDate", s(r, "SubmitedDate")));
            }
            return out;
        });

        // ---- graphs
        // CRMLoadDataIntoSharedPreferences.getMyGraphsTrue (getGraphDashboard): the company's
        // graphs (only the dashboard ones when Dashboard is "True"), TeamID the caller.
        server.on("Employee/GetMyGraphsList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : store.where("Graph", r -> !c.p("Dashboard").equalsIgnoreCase("True") || s(r, "Dashboard").equals("True"))) {
                JsonObject row = g.deepCopy();
                if (s(row, "TeamID").isEmpty()) {
                    row.addProperty("TeamID", c.empId());
                }
                out.add(row);
            }
            return out;
        });
        // bindGraphData: {GraphData:[{Month, year, Xaxis, TotalValue}]} for Forempid (and the team
        // under it when TeamType is "Team") in StartDate..EndDate: YAxisParam Attendance counts
        // present/absent employees, TotalOrderZone the orders and TotalSaleZone the order amounts
        // by the zone of the order's client.
        server.on("Graph/GetDataForGraph", c -> {
            String lead = c.p("Forempid").isEmpty() ? c.empId() : c.p("Forempid");
            List<String> emps = new ArrayList<>();
            emps.add(lead);
            if (c.p("TeamType").equalsIgnoreCase("Team")) {
                for (int i = 0; i < emps.size(); i++) {
                    for (JsonObject m : store.where("Employee", "Team_Leader_Id", emps.get(i))) {
                        if (StartEndpoints.active(m) && !emps.contains(s(m, "Emp_Id"))) {
                            emps.add(s(m, "Emp_Id"));
                        }
                    }
                }
            }
            String from = c.p("StartDate");
            String to = c.p("EndDate");
            Map<String, Double> byX = new LinkedHashMap<>();
            String y = c.p("YAxisParam");
            if (y.equalsIgnoreCase("Attendance")) {
                int present = 0;
                for (String e : emps) {
                    if (!store.where("Attendance", r -> s(r, "Emp_Id").equals(e) && s(r, "Location_Status").equalsIgnoreCase("ON")
                            && Store.inRange(r, "LocationTime", from, to)).isEmpty()) {
                        present++;
                    }
                }
                byX.put("Present", (double) present);
                byX.put("Absent", (double) (emps.size() - present));
            } else if (y.equalsIgnoreCase("TotalOrderZone") || y.equalsIgnoreCase("TotalSaleZone")) {
                for (JsonObject o : store.where("Order_Dtls", r -> emps.contains(s(r, "Added_By")) && !s(r, "IsDeleted").equalsIgnoreCase("TRUE")
                        && Store.inRange(r, "Order_Date", from, to))) {
                    String zone = s(store.first("Client", "Client_Id", s(o, "Client_Id")), "Zone");
                    byX.merge(zone.isEmpty() ? "Other" : zone, y.equalsIgnoreCase("TotalOrderZone") ? 1 : number(s(o, "Order_Amt")), Double::sum);
                }
            }
            LocalDate d = Store.date(from) != null ? Store.date(from) : LocalDate.now();
            JsonArray data = new JsonArray();
            // the charts label each slice or bar by its Month
            byX.forEach((x, v) -> data.add(obj("Month", x, "year", String.valueOf(d.getYear()), "Xaxis", x, "TotalValue", plain(v))));
            return obj("GraphData", data);
        });

        // ---- help
        // ExpandableImageHelpActivity / ExpandableVideoHelpActivity (getHelpDataList): {List:[{PageName,
        // Id, Summary, Files:[{FileURL, FileName, FileExtension}]}]}, narrowed by Id ("0" all),
        // NavigationPosition, Summary (the type) and SEMetaTag (the language).
        server.on("Employee/GetContentManagementWithFile", c -> {
            JsonArray out = new JsonArray();
            String id = c.p("Id");
            for (JsonObject r : store.where("HelpContent", r -> (id.isEmpty() || id.equals("0") || s(r, "Id").equals(id))
                    && (c.p("NavigationPosition").isEmpty() || s(r, "NavigationPosition").equalsIgnoreCase(c.p("NavigationPosition")))
                    && (c.p("Summary").isEmpty() || s(r, "Summary").equalsIgnoreCase(c.p("Summary")))
                    && (c.p("SEMetaTag").isEmpty() || s(r, "SEMetaTag").equalsIgnoreCase(c.p("SEMetaTag"))))) {
                out.add(r.deepCopy());
            }
            return obj("List", out);
        });

        // ---- feed
        // DashboardNewFragment.getChangeStatus: {Comments, flag (who may see it: All, Team, or Me
        // and the employees of EmpList), EmpList}; the post's text is its Emp_Update, which the
        // feed shows after the name. StatusActivity also sends a photo as FileName and FileBase64,
        // kept as the other uploads are; the feed shows it from the post's FileUrl. Message "true"
        // (the feed reloads) once kept.
        server.on("dashboard/Add_Status", c -> {
            if (c.employee() == null || c.p("Comments").trim().isEmpty()) {
                return obj("Message", "false", "Flag", "0");
            }
            String fileUrl = c.p("FileBase64").isEmpty() ? ""
                    : s(ClientEndpoints.keepFile(store, c, obj("FileName", c.p("FileName"), "File", c.p("FileBase64"), "Category", "Status"), "status"), "FileURL");
            store.insert("Update", obj("Emp_Id", c.empId(), "Update_Type", "Status", "Message", c.p("Comments"),
                    "Emp_Update", c.p("Comments"), "Privacy", c.p("flag"), "EmpList", c.p("EmpList"),
                    "Creation_Date", StartEndpoints.now(), "Client_Id", "", "Client_Name", "", "Planned_Date", "", "FileUrl", fileUrl,
                    "ReportID", "", "Comm_Id", ""), "ID");
            return obj("Message", "true", "Flag", "1");
        });
        // DashboardNewFragment (getDashBoardList): the posts the caller may see, newest first,
        // ten a page below MaxID ("0" the first page), narrowed by Update_Type and EmpList.
        server.on("Employee/GetUpdates", c -> {
            String me = c.empId();
            long max = (long) number(c.p("MaxID"));
            String type = c.p("Update_Type");
            String emps = "," + c.p("EmpList").replace(" ", "") + ",";
            List<JsonObject> rows = store.where("Update", r -> (max <= 0 || (long) number(s(r, "ID")) < max)
                    && (type.isEmpty() || type.equals("0") || type.equalsIgnoreCase("All") || s(r, "Update_Type").equalsIgnoreCase(type))
                    && (emps.equals(",,") || emps.equals(",0,") || emps.contains("," + s(r, "Emp_Id") + ","))
                    && (!s(r, "Privacy").equalsIgnoreCase("Me") || s(r, "Emp_Id").equals(me)
                    || ("," + s(r, "EmpList").replace(" ", "") + ",").contains("," + me + ",")));
            rows.sort(Comparator.comparingDouble((JsonObject r) -> number(s(r, "ID"))).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject r : rows.subList(0, Math.min(10, rows.size()))) {
                out.add(feedRow(store, r, me));
            }
            return out;
        });
        server.on("Update/GetUpdateByUpdateID", c -> {
            JsonArray out = new JsonArray();
            JsonObject r = store.first("Update", "ID", c.tail.isEmpty() ? c.p("UpdateID", "Update_Id", "id") : c.tail);
            if (r != null) {
                out.add(feedRow(store, r, c.empId()));
            }
            return out;
        });
        // DashboardNewFragment.addLikeDislike: form UpdateID, UpdateAction Like/Dislike; the same
        // action again takes the caller's mark back. Message "false" for an unknown post or caller.
        server.on("Update/Add_like_dislike", c -> {
            String id = c.p("UpdateID");
            if (c.employee() == null || store.first("Update", "ID", id) == null) {
                return obj("Message", "false", "Flag", "0");
            }
            String action = c.p("UpdateAction").equalsIgnoreCase("Like") ? "L" : "D";
            JsonObject mine = store.first("Like", "Update_Id", id, "Emp_Id", c.empId());
            store.delete("Like", r -> r == mine);
            if (mine == null || !s(mine, "Action").equals(action)) {
                store.insert("Like", obj("Update_Id", id, "Emp_Id", c.empId(), "Action", action, "AddedDate", StartEndpoints.now()), "Id");
            }
            return obj("Message", "true", "Flag", "1");
        });
        server.on("Update/GetLikes", c -> likers(store, c.p("id", "UpdateID"), "L"));
        server.on("Update/GetDisLikes", c -> likers(store, c.p("id", "UpdateID"), "D"));
        // CommentActivity: form UpdateID, Comment; the list reads [{Photo, Emp_Name, Comment}].
        // Message "false" for an unknown post or caller, or no text.
        server.on("Update/Add_Comment", c -> {
            if (c.employee() == null || store.first("Update", "ID", c.p("UpdateID")) == null || c.p("Comment").trim().isEmpty()) {
                return obj("Message", "false", "Flag", "0");
            }
            store.insert("Comment", obj("Update_Id", c.p("UpdateID"), "Emp_Id", c.empId(), "Comment", c.p("Comment"),
                    "AddedDate", StartEndpoints.now()), "Comment_Id");
            return obj("Message", "true", "Flag", "1");
        });
        server.on("Update/GetComments", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : store.where("Comment", "Update_Id", c.p("id", "UpdateID"))) {
                JsonObject e = store.first("Employee", "Emp_Id", s(r, "Emp_Id"));
                out.add(obj("Photo", s(e, "Photo"), "Emp_Name", s(e, "Emp_Name"), "Comment", s(r, "Comment"), "Emp_Id", s(r, "Emp_Id")));
            }
            return out;
        });
        // DetailsActivity: ?Client_Id=<update id> → {ClientId, Emp_Id, ClientName} of the post's client.
        server.on("Dashboard/GetClientDtlsByUpdateID", c -> {
            JsonObject u = store.first("Update", "ID", c.p("Client_Id", "UpdateID"));
            JsonObject client = u == null ? null : store.first("Client", "Client_Id", s(u, "Client_Id"));
            if (client == null) {
                return new JsonObject();
            }
            return obj("ClientId", s(client, "Client_Id"), "Emp_Id", s(u, "Emp_Id"), "ClientName", s(client, "Client_Name"));
        });

        // ---- locations
        // LocationStatusActivity, LocationRouteFragment, the report maps (getLocationStatusData):
        // the kept locations of Emp_Id (a comma list) in StartDate..EndDate, newest first;
        // Location "Top" keeps each employee's latest only.
        server.on("Employee/Get_Battery_Location_Status", c -> {
            List<JsonObject> rows = locations(store, c);
            rows.sort(Comparator.comparing((JsonObject r) -> time(s(r, "LocationTime"))).reversed());
            JsonArray out = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject r : rows) {
                if (c.p("Location").equalsIgnoreCase("Top") && seen.contains(s(r, "Emp_Id"))) {
                    continue;
                }
                seen.add(s(r, "Emp_Id"));
                out.add(locationRow(store, r, rows));
            }
            return out;
        });
        // The route maps (getLocationRouteList): the day's points of Emp_Id, oldest first.
        server.on("Employee/GetLocationDailyStatus", c -> {
            List<JsonObject> rows = locations(store, c);
            rows.sort(Comparator.comparing((JsonObject r) -> time(s(r, "LocationTime"))));
            JsonArray out = new JsonArray();
            rows.forEach(r -> out.add(locationRow(store, r, rows)));
            return out;
        });
        // The report maps (getLocationReportList, getOrderAndPaymentReportList), by GroupName:
        // CheckinLocation the client check-ins of Emp_Id in the dates (DType "CheckIn"),
        // OrderLocation its orders ("Order"), PaymentLocation its payments ("Payment"),
        // OrderPaymentLocation both, each at its client's address.
        server.on("Location/GetCheckInMapDetails", c -> {
            String group = c.p("GroupName").toLowerCase(Locale.ROOT);
            boolean orders = group.contains("order"), payments = group.contains("payment");
            List<JsonObject> rows = locations(store, c);
            rows.sort(Comparator.comparing((JsonObject r) -> time(s(r, "LocationTime"))));
            JsonArray out = new JsonArray();
            for (JsonObject r : rows) {
                if (!orders && !payments && !s(r, "Client_Id").isEmpty() && !s(r, "Client_Id").equals("0") && !checkOut(r)) {
                    out.add(locationRow(store, r, rows));
                }
            }
            String emps = "," + (c.p("Emp_Id").isEmpty() ? c.empId() : c.p("Emp_Id")).replace(" ", "") + ",";
            for (JsonObject o : store.where("Order_Dtls", r -> orders && emps.contains("," + s(r, "Added_By") + ",") && !s(r, "IsDeleted").equalsIgnoreCase("TRUE")
                    && Store.inRange(r, "Order_Date", c.p("StartDate"), c.p("EndDate")))) {
                JsonObject row = visitRow(store, s(o, "Added_By"), s(o, "Client_Id"), s(o, "Order_Date"), "Order");
                row.addProperty("Id", s(o, "Order_Id"));
                row.addProperty("Order_Amt", s(o, "Order_Amt"));
                row.addProperty("Order_Date", s(o, "Order_Date"));
                out.add(row);
            }
            for (JsonObject p : store.where("Payment_Dtls", r -> payments && emps.contains("," + s(r, "Added_By") + ",")
                    && Store.inRange(r, "Added_Date", c.p("StartDate"), c.p("EndDate")))) {
                JsonObject row = visitRow(store, s(p, "Added_By"), s(p, "Client_Id"), s(p, "Added_Date"), "Payment");
                row.addProperty("Id", s(p, "Payment_Id"));
                row.addProperty("Paid_Amt", s(p, "Paid_Amt"));
                row.addProperty("Payment_Date", s(p, "Payment_Date"));
                out.add(row);
            }
            return out;
        });
        // BeatAddressReport / BeatReportFragment (getBeatAddressReport): the client check-ins of
        // Emp_Id in the dates, with the client's beat, its address and how far (km) the check-in
        // lay from the client's own coordinates.
        server.on("Employee/GetBeatDiscrepency", c -> {
            JsonArray out = new JsonArray();
            List<JsonObject> rows = locations(store, c);
            rows.sort(Comparator.comparing((JsonObject r) -> time(s(r, "LocationTime"))));
            for (JsonObject r : rows) {
                if (s(r, "Client_Id").isEmpty() || s(r, "Client_Id").equals("0") || s(r, "AddressType").toLowerCase(Locale.ROOT).contains("out")) {
                    continue;
                }
                JsonObject client = store.first("Client", "Client_Id", s(r, "Client_Id"));
                JsonObject detail = store.first("BeatDetails", "Client_Id", s(r, "Client_Id"));
                JsonObject beat = detail == null ? null : store.first("Beat", "ID", s(detail, "BId"));
                JsonObject row = locationRow(store, r, rows);
                double km = distanceKm(s(r, "Cordinates"), s(client, "Latitude") + "," + s(client, "Longitude"));
                out.add(obj("Employee_Name", s(row, "EmployeeName"), "VisitTime", s(r, "LocationTime"), "Client_Name", s(client, "Client_Name"),
                        "Visited_Address", s(r, "Location"), "BeatName", s(beat, "BeatName"), "ClientActualAddress", s(client, "Address"),
                        "Actual_Address", s(r, "Location"), "Distance", km < 0 ? "" : String.format(Locale.ENGLISH, "%.2f", km),
                        "StayTime", s(row, "StayTime"), "FileUrl", s(r, "FileUrl")));
            }
            return out;
        });

        // ---- MBQ
        // MBQProductList (CRMOfflineDataUtil.performingMBQ): {MBQData:[{ClientId, ProductVariantId,
        // Quantity, Date, AddedBy}]}; each replaces the client's MBQ of that variant, which the
        // sync reads back (GetTableStructureData MBQ).
        server.on("Client/AddMBQData", c -> {
            for (JsonElement el : c.list("MBQData")) {
                JsonObject m = el.getAsJsonObject().deepCopy();
                store.delete("MBQ", r -> s(r, "ClientId").equals(s(m, "ClientId")) && s(r, "ProductVariantId").equals(s(m, "ProductVariantId")));
                store.insert("MBQ", m, "uid");
            }
            return ok();
        });
    }

    /**
     * The employee's targets (table Target: TargetType Daily/Weekly/Monthly, Item a product name,
     * Target a quantity) for the period of that type holding the day: the quantity of the item
     * in the employee's orders there, what remains and the days left of the period.
     */
    private static JsonArray targets(Store store, String emp, LocalDate day) {
        JsonArray out = new JsonArray();
        if (day == null) {
            return out;
        }
        for (JsonObject t : store.where("Target", "Emp_Id", emp)) {
            String type = s(t, "TargetType");
            LocalDate start = type.equalsIgnoreCase("Monthly") ? day.withDayOfMonth(1)
                    : type.equalsIgnoreCase("Weekly") ? day.minusDays(day.getDayOfWeek().getValue() - 1) : day;
            LocalDate end = type.equalsIgnoreCase("Monthly") ? start.plusMonths(1).minusDays(1)
                    : type.equalsIgnoreCase("Weekly") ? start.plusDays(6) : day;
            double achieved = 0;
            for (JsonObject o : store.where("Order_Dtls", r -> s(r, "Added_By").equals(emp) && !s(r, "IsDeleted").equalsIgnoreCase("TRUE")
                    && Store.inRange(r, "Order_Date", start.format(MDY), end.format(MDY)))) {
                for (JsonObject line : store.where("Order_Products", "Order_Id", s(o, "Order_Id"), "Product_Name", s(t, "Item"))) {
                    achieved += number(s(line, "Quantity"));
                }
            }
            LocalDate today = LocalDate.now();
            long daysLeft = today.isAfter(end) ? 0 : java.time.temporal.ChronoUnit.DAYS.between(today.isBefore(start) ? start : today, end) + 1;
            out.add(obj("TargetType", type, "Item", s(t, "Item"), "Target", s(t, "Target"), "Achieved", plain(achieved),
                    "Remaining", plain(Math.max(0, number(s(t, "Target")) - achieved)), "DaysRemaining", String.valueOf(daysLeft)));
        }
        return out;
    }

    /** A feed post as getDashBoardList reads it, with its counts and the caller's own mark. */
    private static JsonObject feedRow(Store store, JsonObject r, String me) {
        JsonObject e = store.first("Employee", "Emp_Id", s(r, "Emp_Id"));
        String id = s(r, "ID");
        int likes = store.where("Like", "Update_Id", id, "Action", "L").size();
        int dislikes = store.where("Like", "Update_Id", id, "Action", "D").size();
        JsonObject mine = store.first("Like", "Update_Id", id, "Emp_Id", me);
        return obj("ID", id, "FileUrl", s(r, "FileUrl"), "Emp_Id", s(r, "Emp_Id"), "Update_Type", s(r, "Update_Type"),
                "Client_Id", s(r, "Client_Id"), "Planned_Date", s(r, "Planned_Date"), "Client_Name", s(r, "Client_Name"),
                "Creation_Date", s(r, "Creation_Date"), "Message", s(r, "Message"),
                "Comments", String.valueOf(store.where("Comment", "Update_Id", id).size()), "Emp_Update", s(r, "Emp_Update"),
                "dislikes", dislikes == 0 ? "" : String.valueOf(dislikes), "likes", likes == 0 ? "" : String.valueOf(likes),
                "Emp_Name", s(e, "Emp_Name"), "photo", s(e, "Photo"), "ReportID", s(r, "ReportID"),
                "flag", mine == null ? "NA" : s(mine, "Action"), "MaxID", id, "Comm_Id", s(r, "Comm_Id"));
    }

    private static JsonArray likers(Store store, String updateId, String action) {
        JsonArray out = new JsonArray();
        for (JsonObject r : store.where("Like", "Update_Id", updateId, "Action", action)) {
            JsonObject e = store.first("Employee", "Emp_Id", s(r, "Emp_Id"));
            out.add(obj("Emp_Name", s(e, "Emp_Name"), "EmpId", s(r, "Emp_Id"), "Photo", s(e, "Photo")));
        }
        return out;
    }

    /** The kept locations (table LocationStatus) of Emp_Id (a comma list, else the caller) in StartDate..EndDate. */
    private static List<JsonObject> locations(Store store, Call c) {
        String emps = "," + (c.p("Emp_Id").isEmpty() ? c.empId() : c.p("Emp_Id")).replace(" ", "") + ",";
        return store.where("LocationStatus", r -> emps.contains("," + s(r, "Emp_Id") + ",")
                && Store.inRange(r, "LocationTime", c.p("StartDate"), c.p("EndDate")));
    }

    /**
     * A kept location under every name the location parsers read; a client check-in gets its
     * check-out (the next check-out of the same client) and the stay between.
     */
    private static JsonObject locationRow(Store store, JsonObject r, List<JsonObject> all) {
        JsonObject row = visitRow(store, s(r, "Emp_Id"), s(r, "Client_Id"), s(r, "LocationTime"), "CheckIn");
        JsonObject out = null;
        if (!s(r, "Client_Id").isEmpty() && !s(r, "Client_Id").equals("0")) {
            for (JsonObject o : all) {
                if (s(o, "Emp_Id").equals(s(r, "Emp_Id")) && s(o, "Client_Id").equals(s(r, "Client_Id"))
                        && checkOut(o) && time(s(o, "LocationTime")).compareTo(time(s(r, "LocationTime"))) > 0
                        && (out == null || time(s(o, "LocationTime")).compareTo(time(s(out, "LocationTime"))) < 0)) {
                    out = o;
                }
            }
        }
        String stay = "";
        if (out != null) {
            long minutes = java.time.Duration.between(time(s(r, "LocationTime")), time(s(out, "LocationTime"))).toMinutes();
            stay = minutes / 60 + ":" + String.format(Locale.ENGLISH, "%02d", minutes % 60);
        }
        String[] place = s(r, "Location").split(",\\s*");
        String battery = s(r, "Battery");
        for (Object[] kv : new Object[][]{{"Id", s(r, "Id")}, {"Cordinates", s(r, "Cordinates")}, {"Location", s(r, "Location")},
                {"Check-in Location", s(r, "Location")}, {"CheckInLocation", s(r, "Location")}, {"Area", s(r, "AddressType")},
                {"Locality", place.length > 2 ? place[place.length - 3] : ""}, {"City", place.length > 1 ? place[place.length - 2] : ""},
                {"State", place.length > 0 ? place[place.length - 1] : ""}, {"Battery Status", battery}, {"BatteryStatus", battery},
                {"Online/ offline", s(r, "OfflineMode")}, {"OfflineMode", s(r, "OfflineMode")}, {"Device", s(r, "Device")},
                {"Source", s(r, "Source")}, {"Distance", s(r, "distance")}, {"Stay Time", stay}, {"StayTime", stay},
                {"StayTimeVisible", stay.isEmpty() ? "0" : "1"}, {"OutTime", s(out, "LocationTime")}, {"OutBattery", s(out, "Battery")},
                {"OutLocation", s(out, "Location")}, {"OutCordinates", s(out, "Cordinates")}}) {
            row.addProperty((String) kv[0], (String) kv[1]);
        }
        return row;
    }

    /** A check-out: the seed's rows say so in AddressType, the app's (its address id there) in Source. */
    private static boolean checkOut(JsonObject r) {
        return s(r, "AddressType").toLowerCase(Locale.ROOT).contains("out") || s(r, "Source").equalsIgnoreCase("CheckOut");
    }

    /** A map point of an employee at a client (names of every location parser, the location ones empty). */
    private static JsonObject visitRow(Store store, String emp, String clientId, String when, String type) {
        JsonObject e = store.first("Employee", "Emp_Id", emp);
        JsonObject client = store.first("Client", "Client_Id", clientId);
        LocalDate day = Store.date(when);
        JsonObject row = obj("Id", "", "Emp_Id", emp, "Employee Name", s(e, "Emp_Name"), "EmployeeName", s(e, "Emp_Name"),
                "Emp_Photo", s(e, "Photo"), "Photo", s(e, "Photo"), "LocationTime", when, "Current_DateTime", when,
                "CDate", day == null ? "" : day.format(MDY), "Client_Id", clientId, "Client_Name", s(client, "Client_Name"),
                "ClientAddress", s(client, "Address"), "AddressCordinates", client == null ? "" : s(client, "Latitude") + "," + s(client, "Longitude"),
                "DType", type, "Order", type.equals("Order") ? "1" : "0", "Payment", type.equals("Payment") ? "1" : "0",
                "Order_Amt", "", "Order_Date", "", "Paid_Amt", "", "Payment_Date", "");
        for (String k : new String[]{"Cordinates", "Location", "Check-in Location", "CheckInLocation", "Area", "Locality", "City", "State",
                "Battery Status", "BatteryStatus", "Online/ offline", "OfflineMode", "Device", "Source", "Distance", "Stay Time", "StayTime",
                "StayTimeVisible", "OutTime", "OutBattery", "OutLocation", "OutCordinates"}) {
            row.addProperty(k, "");
        }
        return row;
    }

    /** The date-time at the start of a text in the app's formats (midnight when only a date is readable). */
    private static java.time.LocalDateTime time(String text) {
        for (String p : new String[]{"MM/dd/yyyy HH:mm:ss.SSS", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy HH:mm", "MM/dd/yyyy hh:mm a", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss"}) {
            try {
                return java.time.LocalDateTime.parse(text.trim(), DateTimeFormatter.ofPattern(p, Locale.ENGLISH));
            } catch (Exception e) {
                // next pattern
            }
        }
        LocalDate d = Store.date(text);
        return d == null ? java.time.LocalDateTime.MIN : d.atStartOfDay();
    }

    /** Great-circle distance in km between two "lat,long" texts; -1 when either is unreadable. */
    private static double distanceKm(String a, String b) {
        try {
            String[] p = a.split("[, ]+");
            String[] q = b.split("[, ]+");
            double lat1 = Math.toRadians(Double.parseDouble(p[0]));
            double lat2 = Math.toRadians(Double.parseDouble(q[0]));
            double dLat = lat2 - lat1;
            double dLon = Math.toRadians(Double.parseDouble(q[1]) - Double.parseDouble(p[1]));
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            return 2 * 6371 * Math.asin(Math.sqrt(h));
        } catch (Exception e) {
            return -1;
        }
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** A number as the app shows it: without ".0" when whole. */
    static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
