/*
 * Registers handlers on a StubServer for the app's start-up routes: user check, login, tokens,
 * device tokens, SMS, app version, account check, table downloads, settings, rights, company,
 * team, employees, profile, password change, templates, attendance and calendar. Each handler
 * reads request fields through the call object and answers from the shared Store's JSON tables.
 * Handlers that change rows write back through the same Store, so later calls in the same run see
 * the change. These rows are sessions, device tokens, sent SMS, admin settings, passwords and
 * reset requests. Fetching SyncApi with group ServerSync also clears the employee's ServerSync
 * flag, which turns IsUserAuthorize's Flag from "2" back to "1".
 */
package com.eltatia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static com.eltatia.stubserver.Store.array;
import static com.eltatia.stubserver.Store.obj;
import static com.eltatia.stubserver.Store.s;

/**
 * Stand-in of the app's server (stubs/server): the endpoints of the start-up path — user check,
 * password/OTP/social login, tokens, device token, SMS (OTP), app version, account check, the
 * table rows the sync downloads (GetTableStructureData), settings, rights, company, team,
 * employees, profile, password change, message templates, attendance and calendar. Each answers
 * in the JSON shape the app's callers parse (CRMAqueryWay, CRMNetworkUtil, CRMVolleyNetworkUtil,
 * CRMLoadDataIntoSharedPreferences, ConversionHelper, the login screens).
 */
class StartEndpoints {
    /** Tables of the server's own that GetTableStructureData never hands out. */
    private static final Set<String> PRIVATE = Set.of("employee", "session", "company", "sentsms", "devicetoken",
            "adminsettingemployee", "employeerights", "passwordreset", "file", "calendar", "attendance", "messagetemplate");

    static void register(StubServer server) {
        Store store = server.store;

        // LoginUserIdActivity (CRMAqueryWay.validUser, 2092): one User; Emp_Id "0" makes the app
        // toast UserName instead of going on.
        server.on("login/ValidateUser", c -> {
            JsonObject e = employeeByLogin(store, c.p("Username"));
            JsonArray out = new JsonArray();
            if (e == null) {
                out.add(obj("Status", "false", "Emp_Id", "0", "UserName", "Invalid user id", "loginProvider", ""));
            } else {
                JsonObject company = company(store, e);
                out.add(obj("Status", "true", "User_Id", s(e, "UserName"), "Emp_Id", s(e, "Emp_Id"), "Phone", s(e, "Phone"),
                        "SessionId", "", "SecretID", "", "Client_ID", "", "SubDomain", s(company, "SubDomain"),
                        "ValidTill", s(company, "ValidTill"), "loginURL", "", "CompanyID", s(e, "Company_Id"),
                        "CompanyName", s(company, "Name"), "loginattempt", s(e, "loginattempt"), "DefaultLogIn", "",
                        "OTPDigit", "4", "UserName", s(e, "UserName"), "Email_Address", s(e, "Email_Address"),
                        "loginProvider", s(e, "loginProvider"), "LoginCount", s(e, "LoginCount")));
            }
            return out;
        });

        // LoginActivity / ChangePasswordActivity (CRMNetworkUtil.loginUser, 8002).
        server.on("login/ValidateToken", c -> {
            JsonObject e = employeeByLogin(store, c.p("username"));
            if (e == null || !s(e, "Password").equals(c.p("password"))) {
                return obj("Status", false, "Message", "Invalid username or password");
            }
            return login(store, e, c);
        });

        // OTPActivity and Google sign-in (CRMNetworkUtil.loginUsingGoogle): the password is the
        // day's key "PASSWORD_PREFIX#" + yyyyMd; the user name is an Emp_Id, user name or e-mail.
        server.on("Login/Validate_User", c -> {
            JsonObject e = employeeByLogin(store, c.p("username"));
            if (e == null) {
                return obj("Status", false, "Message", "User not found");
            }
            boolean dayKey = false;
            for (int d = -1; d <= 1; d++) {
                String day = LocalDate.now().plusDays(d).format(DateTimeFormatter.ofPattern("yyyyMd"));
                dayKey |= c.p("password").equals("PASSWORD_PREFIX#" + day);
            }
            if (!dayKey) {
                return obj("Status", false, "Message", "Invalid username or password");
            }
            return login(store, e, c);
        });

        // OAuth password and refresh grants (form fields grant_type, username, password, refresh_token).
        server.on("token", c -> {
            JsonObject session = null;
            if (c.p("grant_type").equalsIgnoreCase("refresh_token")) {
                session = store.first("Session", "refresh_token", c.p("refresh_token"));
                if (session != null) {
                    session.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
                    store.save();
                }
            } else {
                JsonObject e = employeeByLogin(store, c.p("username"));
                if (e != null && s(e, "Password").equals(c.p("password")) && active(e)) {
                    session = newSession(store, e);
                }
            }
            if (session == null) {
                return new StubServer.Status(400, obj("error", "invalid_grant", "error_description", "The user name or password is incorrect."));
            }
            return obj("access_token", s(session, "access_token"), "token_type", "bearer", "expires_in", "86399",
                    "refresh_token", s(session, "refresh_token"), "userName", s(store.first("Employee", "Emp_Id", s(session, "Emp_Id")), "UserName"));
        });

        // CRMNetworkUtil.sendTokenToServer: form SessionId, TokenId.
        server.on("Graph/SP_InsertDeviceTokenId", c -> {
            if (c.employee() == null) {
                return obj("Message", "False", "Flag", "0");
            }
            store.delete("DeviceToken", r -> s(r, "Emp_Id").equals(c.empId()));
            store.insert("DeviceToken", obj("Emp_Id", c.empId(), "TokenId", c.p("TokenId"), "AddedDate", now()), "Id");
            return obj("Message", "True", "Flag", "1");
        });

        server.on("Login/DeleteDeviceTokenId", c -> {
            int n = store.delete("DeviceToken", r -> s(r, "Emp_Id").equals(c.empId())
                    && (c.p("TokenId").isEmpty() || s(r, "TokenId").equals(c.p("TokenId"))));
            return obj("Message", n > 0 ? "True" : "False", "Flag", n > 0 ? "1" : "0");
        });

        // CRMNetworkUtil.getOTP: form SessionId, Mobile, Message (the OTP text), TableName, Info1.
        // The message is kept (StubServer.lastMessageTo) for whoever types the OTP.
        server.on("common/SendSMS", c -> {
            if (c.p("Mobile").isEmpty()) {
                return obj("Status", "false", "Message", "Mobile number is required");
            }
            // In this stub the SMS is only stored as a row of table SentSMS and nothing is sent to
            // the phone, yet the answer reports the OTP as sent.
            store.insert("SentSMS", obj("Mobile", c.p("Mobile"), "Message", c.p("Message"), "TableName", c.p("TableName"),
                    "Info1", c.p("Info1"), "SentDate", now()), "Id");
            return obj("Status", "true", "Message", "OTP Sent Successfully.");
        });

        // CRMAqueryWay.checkAppVersion: the company's current Android version code.
        server.on("login/AppVersion", c -> {
            JsonObject company = company(store, c.employee() != null ? c.employee() : store.first("Company", "Company_Id", c.p("Company_Id")));
            return obj("AndroidVersion", s(company, "AndroidVersion"), "version", c.p("version"));
        });

        // CRMAqueryWay.checkIssueActive: Flag "0" inactive (logout), "2" resync asked, else "1".
        server.on("Employee/IsUserAuthorize", c -> {
            JsonObject e = store.first("Employee", "Emp_Id", c.p("Emp_Id"));
            if (e == null || !active(e)) {
                return obj("Flag", "0");
            }
            return obj("Flag", s(e, "ServerSync").equals("1") ? "2" : "1");
        });

        // CRMNetworkUtil.loadGetTableStructureData / CRMRetrofitCall: rows of TableName, narrowed
        // by GroupName (a client id for FileCollection, MBQ, AuditInventory ...; the sync type for
        // SyncApi), by the employee for rows that carry one and by the company for rows that carry one.
        server.on("Employee/GetTableStructureData", c -> {
            String table = c.p("TableName");
            if (table.isEmpty() || PRIVATE.contains(table.toLowerCase())) {
                return new JsonArray();
            }
            String group = c.p("GroupName");
            String emp = c.empId();
            if (table.equalsIgnoreCase("SyncApi")) {
                JsonObject e = c.employee();
                if (e != null && group.equalsIgnoreCase("ServerSync") && s(e, "ServerSync").equals("1")) {
                    e.addProperty("ServerSync", "0");
                    store.save();
                }
                return array(store.rows("SyncApi"));
            }
            // CRMNetworkUtil.loadAuditInventoryInToDataBase: "client__godown" (the client's stock)
            // or "client_variant,variant" (its stock of those variants).
            if (table.equalsIgnoreCase("AuditInventory") && group.contains("_")) {
                String client = group.substring(0, group.indexOf('_'));
                List<String> variants = group.contains("__") ? List.of() : List.of(group.substring(group.indexOf('_') + 1).split(","));
                return array(store.where(table, r -> s(r, "clientid").equals(client) && (variants.isEmpty() || variants.contains(s(r, "variantid")))));
            }
            String companyId = c.employee() != null ? s(c.employee(), "Company_Id") : "";
            return array(store.where(table, r -> (group.isEmpty() || matchesGroup(r, group))
                    && (s(r, "Company_Id").isEmpty() || s(r, "Company_Id").equals(companyId))
                    && (emp.isEmpty() || (s(r, "EmpId").isEmpty() || s(r, "EmpId").equals(emp))
                    && (s(r, "Emp_Id").isEmpty() || s(r, "Emp_Id").equals(emp)))));
        });

        // CRMVolleyNetworkUtil.requiredFieldDetails -> ConversionHelper.getRequiredFieldDetails:
        // the company's settings/menu rows, each with the employee's own entries in "list".
        server.on("Employee/GetAdminSetting", c -> {
            JsonArray out = new JsonArray();
            String emp = c.empId();
            String companyId = c.employee() != null ? s(c.employee(), "Company_Id") : "";
            for (JsonObject row : store.where("AdminSetting", r -> s(r, "Company_Id").isEmpty() || s(r, "Company_Id").equals(companyId))) {
                JsonObject r = row.deepCopy();
                JsonArray list = new JsonArray();
                for (JsonObject l : store.where("AdminSettingEmployee", "Menu_Id", s(row, "Id"), "Emp_Id", emp)) {
                    list.add(l.deepCopy());
                }
                r.add("list", list);
                out.add(r);
            }
            return out;
        });

        // CRMLoadDataIntoSharedPreferences.AddAdminSettingEmployeee: {SessionId, list:[{Action, Emp_Id, Menu_Id, Type}]}.
        server.on("Employee/AddAdminSettingEmployee", c -> {
            JsonObject e = c.employee();
            for (JsonElement el : c.list("list")) {
                JsonObject item = el.getAsJsonObject();
                String emp = s(item, "Emp_Id").isEmpty() ? c.empId() : s(item, "Emp_Id");
                store.delete("AdminSettingEmployee", r -> s(r, "Emp_Id").equals(emp) && s(r, "Menu_Id").equals(s(item, "Menu_Id")));
                if (!s(item, "Action").equalsIgnoreCase("Delete")) {
                    JsonObject emp0 = store.first("Employee", "Emp_Id", emp);
                    store.insert("AdminSettingEmployee", obj("Emp_Id", emp, "EmpName", s(emp0, "Emp_Name"), "Menu_Id", s(item, "Menu_Id"),
                            "Type", s(item, "Type"), "SessionId", c.p("SessionId")), "Id");
                }
            }
            return obj("Message", e != null ? "True" : "False", "Flag", e != null ? "1" : "0");
        });

        // CRMLoadDataIntoSharedPreferences.getRightsUsers: [{Right_Id, Active_Value}] of the
        // employee (rows without an Emp_Id hold for everyone; the employee's own row wins).
        server.on("Employee/GetEmployeesRights", c -> {
            String emp = c.empId();
            if (emp.isEmpty()) {
                return new JsonArray();
            }
            java.util.Map<String, JsonObject> rights = new java.util.LinkedHashMap<>();
            for (JsonObject r : store.where("EmployeeRights", r -> s(r, "Emp_Id").isEmpty())) {
                rights.put(s(r, "Right_Id"), r);
            }
            for (JsonObject r : store.where("EmployeeRights", "Emp_Id", emp)) {
                rights.put(s(r, "Right_Id"), r);
            }
            JsonArray out = new JsonArray();
            rights.values().forEach(r -> out.add(obj("Right_Id", s(r, "Right_Id"), "Active_Value", s(r, "Active_Value"))));
            return out;
        });

        // CRMAqueryWay.getCompanyDetails -> ConversionHelper.getCompanyDatials.
        server.on("Employee/GetCompanyDetails", c -> {
            JsonArray out = new JsonArray();
            if (c.employee() != null) {
                out.add(company(store, c.employee()).deepCopy());
            }
            return out;
        });

        // CRMVolleyNetworkUtil.getMyTeamList: the logged-in employee, then those under them (all
        // levels; a list of one is "no down line"); EmpType "WithUpperLevel" adds the leaders above.
        server.on("Employee/GetMyTeam", c -> {
            JsonObject me = c.employee();
            if (me == null) {
                return new JsonArray();
            }
            List<JsonObject> team = new ArrayList<>();
            team.add(me);
            collectTeam(store, s(me, "Emp_Id"), team, new LinkedHashSet<>(List.of(s(me, "Emp_Id"))));
            if (c.p("EmpType").equalsIgnoreCase("WithUpperLevel")) {
                Set<String> seen = new LinkedHashSet<>();
                for (JsonObject up = store.first("Employee", "Emp_Id", s(me, "Team_Leader_Id")); up != null && seen.add(s(up, "Emp_Id"));
                     up = store.first("Employee", "Emp_Id", s(up, "Team_Leader_Id"))) {
                    team.add(0, up);
                }
            }
            JsonArray out = new JsonArray();
            team.forEach(e -> out.add(tag(store, e)));
            return out;
        });

        // CRMLoadDataIntoSharedPreferences.getAllEmployeeList: the active employees of the company.
        server.on("Employee/GetAllEmployees", c -> {
            String company = c.employee() != null ? c.companyId() : c.p("Company");
            JsonArray out = new JsonArray();
            for (JsonObject e : store.where("Employee", "Company_Id", company)) {
                if (active(e)) {
                    out.add(tag(store, e));
                }
            }
            return out;
        });

        // CRMVolleyNetworkUtil.getProfileDetails -> ConversionHelper.getProfileDataList: form EmpId.
        server.on("employee/GetEmployeeFullDetails", c -> {
            JsonObject e = store.first("Employee", "Emp_Id", c.p("EmpId", "Emp_Id"));
            JsonArray out = new JsonArray();
            if (e != null) {
                JsonObject lead = store.first("Employee", "Emp_Id", s(e, "Team_Leader_Id"));
                out.add(obj("Emp_Id", s(e, "Emp_Id"), "Emp_Name", s(e, "Emp_Name"), "Department", s(e, "Department"),
                        "Designation", s(e, "Designation"), "DOB", s(e, "DOB"), "Gender", s(e, "Gender"),
                        "Email_Address", s(e, "Email_Address"), "Photo", s(e, "Photo"), "Phone", s(e, "Phone"),
                        "TeamLeader", s(lead, "Emp_Name"), "City", s(e, "City"), "Label", s(e, "Label"),
                        "Joinining_Date", s(e, "Joinining_Date")));
            }
            return out;
        });

        // CRMVolleyNetworkUtil.changePassword (5029): form Username, Password.
        server.on("employee/ResetPasswordForcely", c -> {
            JsonObject e = employeeByLogin(store, c.p("Username"));
            if (e == null || c.p("Password").isEmpty()) {
                return obj("Message", "False", "Flag", "0");
            }
            e.addProperty("Password", c.p("Password"));
            e.addProperty("LoginCount", "1");
            store.save();
            return obj("Message", "True", "Flag", "1");
        });

        // GuestRegistrationForm.checkUserName: [{Flag}] "1" when the user name is taken.
        server.on("Employee/checkUserName", c -> {
            JsonArray out = new JsonArray();
            out.add(obj("Flag", employeeByLogin(store, c.p("UserName")) != null ? "1" : "0"));
            return out;
        });

        // CRMNetworkUtil.getSMSTemplates -> ConversionHelper.gettingSMSTemplate: the company's
        // templates, narrowed by TemplateName/TemplateFor/TemplateType when given.
        server.on("Employee/MessageTemplate", c -> array(store.where("MessageTemplate", r ->
                (c.companyId().isEmpty() || s(r, "Company_Id").isEmpty() || s(r, "Company_Id").equals(c.companyId()))
                        && (c.p("TemplateName").isEmpty() || s(r, "TemplateName").equalsIgnoreCase(c.p("TemplateName")))
                        && (c.p("TemplateFor").isEmpty() || s(r, "TemplateFor").equalsIgnoreCase(c.p("TemplateFor")))
                        && (c.p("TemplateType").isEmpty() || s(r, "TemplateType").equalsIgnoreCase(c.p("TemplateType"))))));

        // CRMNetworkUtil.attendanceVerificationData -> CRMBuildQueries.attendanceData: {AllData:[…]}
        // one row an employee of EmpList a day, with the day's first punch in and last punch out.
        server.on("Employee/GetAttendanceVarificationData", c -> {
            JsonArray all = new JsonArray();
            LocalDate from = Store.date(c.p("StartDate"));
            LocalDate to = Store.date(c.p("EndDate"));
            if (from == null) {
                from = LocalDate.now();
            }
            if (to == null || to.isBefore(from)) {
                to = from;
            }
            for (String id : c.p("EmpList").split(",")) {
                JsonObject e = store.first("Employee", "Emp_Id", id.trim());
                if (e == null) {
                    continue;
                }
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    all.add(attendanceRow(store, e, d));
                }
            }
            return obj("AllData", all);
        });

        // CRMLoadDataIntoSharedPreferences.getCalenderData / CalendarActivity: the employee's
        // events whose StartDate (yyyy-MM-dd; start and end are the times) lies between StartDate
        // and EndDate (dd-MM-yyyy), an event with Repeat "Monthly" on its day of every month from
        // its StartDate; Event narrows by EventName unless "All".
        server.on("Calendar/GetMyCalendar", c -> {
            JsonArray out = new JsonArray();
            LocalDate from = Store.date(c.p("StartDate"));
            LocalDate to = Store.date(c.p("EndDate"));
            for (JsonObject r : store.where("Calendar", r -> s(r, "Emp_Id").equals(c.empId())
                    && (c.p("Event").isEmpty() || c.p("Event").equalsIgnoreCase("All") || s(r, "EventName").equalsIgnoreCase(c.p("Event"))))) {
                LocalDate first = Store.date(s(r, "StartDate"));
                boolean monthly = s(r, "Repeat").equalsIgnoreCase("Monthly");
                for (int n = 0; first != null && (n == 0 || monthly && to != null) && (to == null || !first.plusMonths(n).isAfter(to)); n++) {
                    LocalDate d = first.plusMonths(n);
                    if (from == null || !d.isBefore(from)) {
                        JsonObject event = r.deepCopy();
                        event.addProperty("StartDate", d.toString());
                        event.addProperty("EndDate", d.toString());
                        out.add(event);
                    }
                }
            }
            return out;
        });

        // Forgot password: a reset request for a known user name or e-mail is recorded.
        server.on("Login/ForgotPassword", c -> {
            JsonObject e = employeeByLogin(store, c.p("UserName", "Username", "Email", "Email_Address"));
            if (e == null) {
                return obj("Status", false, "Message", "User not found");
            }
            // In this stub the reset request is only recorded as a row of PasswordReset and no
            // e-mail goes out, although the answer says a link was sent.
            store.insert("PasswordReset", obj("Emp_Id", s(e, "Emp_Id"), "Email_Address", s(e, "Email_Address"), "AddedDate", now()), "Id");
            return obj("Status", true, "Message", "Password reset link sent to " + s(e, "Email_Address"));
        });
    }

    // ---- helpers

    static String now() {
        return java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", java.util.Locale.ENGLISH));
    }

    static boolean active(JsonObject e) {
        return !s(e, "IsActive").equalsIgnoreCase("false") && !s(e, "IsActive").equals("0");
    }

    /** The employee with this user name, e-mail or Emp_Id (case ignored), or null. */
    static JsonObject employeeByLogin(Store store, String login) {
        if (login == null || login.trim().isEmpty()) {
            return null;
        }
        String l = login.trim();
        for (String column : new String[]{"UserName", "Email_Address", "Emp_Id"}) {
            JsonObject e = store.first("Employee", column, l);
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    static JsonObject company(Store store, JsonObject employeeOrCompany) {
        JsonObject c = store.first("Company", "Company_Id", s(employeeOrCompany, "Company_Id"));
        return c != null ? c : new JsonObject();
    }

    private static JsonObject newSession(Store store, JsonObject e) {
        return store.insert("Session", obj("SessionId", UUID.randomUUID().toString(), "Emp_Id", s(e, "Emp_Id"),
                "access_token", UUID.randomUUID().toString().replace("-", ""),
                "refresh_token", UUID.randomUUID().toString().replace("-", ""), "AddedDate", now()), null);
    }

    /** The answer LoginActivity and CRMBuildQueries.loginProcess read, with a new session. */
    private static Object login(Store store, JsonObject e, Call c) {
        if (!active(e)) {
            return obj("Status", false, "Message", "Your account is inactive");
        }
        JsonObject session = newSession(store, e);
        JsonObject company = company(store, e);
        String template = "https://api.fieldsales.example/Template/";
        return obj("Status", true, "Message", "Success", "SessionId", s(session, "SessionId"),
                "StartPage", s(e, "StartPage"), "EmpId", s(e, "Emp_Id"), "Emp_Name", s(e, "Emp_Name"),
                "Photo", s(e, "Photo"), "EmpType", s(e, "Company_Id"), "TimeInterval", s(e, "TimeInterval"),
                "ActivityPopUp", s(company, "ActivityPopUp"), "accuracy", s(company, "accuracy"),
                "distance_range", s(company, "distance_range"), "CompanyType", s(company, "CompanyType"),
                "UserType", s(e, "UserType"),
                "Logo_URL", s(company, "Logo").isEmpty() ? "" : template + s(company, "Logo"),
                "Dashboard_Logo_URL", s(company, "DashboardLogo").isEmpty() ? "" : template + s(company, "DashboardLogo"),
                "Splash_URL", s(company, "Splash").isEmpty() ? "" : template + s(company, "Splash"),
                "access_token", s(session, "access_token"), "refresh_token", s(session, "refresh_token"),
                "expires_in", "86399", "token_type", "bearer", "DeviceId", c.p("DeviceId"));
    }

    /** A GetTableStructureData row belongs to a group when its group, client or type column names it. */
    private static boolean matchesGroup(JsonObject row, String group) {
        for (String column : new String[]{"GroupName", "Client_Id", "ClientId", "clientid", "Type"}) {
            if (s(row, column).equalsIgnoreCase(group)) {
                return true;
            }
        }
        return false;
    }

    private static void collectTeam(Store store, String leader, List<JsonObject> into, Set<String> seen) {
        for (JsonObject e : store.where("Employee", "Team_Leader_Id", leader)) {
            if (seen.add(s(e, "Emp_Id")) && active(e)) {
                into.add(e);
                collectTeam(store, s(e, "Emp_Id"), into, seen);
            }
        }
    }

    /** An employee as the team and employee lists give it (TagsBean). */
    static JsonObject tag(Store store, JsonObject e) {
        JsonObject lead = store.first("Employee", "Emp_Id", s(e, "Team_Leader_Id"));
        return obj("Emp_Id", s(e, "Emp_Id"), "Emp_Name", s(e, "Emp_Name"), "Photo", s(e, "Photo"), "Phone", s(e, "Phone"),
                "Designation", s(e, "Designation"), "Division", s(e, "Division"), "Department", s(e, "Department"),
                "Team_Leader_Id", s(e, "Team_Leader_Id"), "TeamLeader", s(lead, "Emp_Name"));
    }

    /** One day's attendance of an employee from the working-hours punches kept in table Attendance. */
    static JsonObject attendanceRow(Store store, JsonObject e, LocalDate day) {
        JsonObject lead = store.first("Employee", "Emp_Id", s(e, "Team_Leader_Id"));
        JsonObject row = obj("Emp_Id", s(e, "Emp_Id"), "Emp_Name", s(e, "Emp_Name"), "Photo", s(e, "Photo"),
                "Department", s(e, "Department"), "Designation", s(e, "Designation"), "Phone", s(e, "Phone"),
                "Division", s(e, "Division"), "TeamLeaderName", s(lead, "Emp_Name"), "TeamLeaderMobile", s(lead, "Phone"),
                "CDate", day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")), "LocationTime", "", "Out_LocationTime", "",
                "Location_Status", "", "Out_Location_Status", "");
        for (JsonObject p : store.where("Attendance", "Emp_Id", s(e, "Emp_Id"))) {
            if (!day.equals(Store.date(s(p, "LocationTime")))) {
                continue;
            }
            boolean in = s(p, "Location_Status").equalsIgnoreCase("ON");
            String prefix = in ? "" : "Out_";
            if (in && !s(row, "LocationTime").isEmpty()) {
                continue;
            }
            row.addProperty(prefix + "LocationTime", s(p, "LocationTime"));
            row.addProperty(prefix + "Location_Status", s(p, "Location_Status"));
            row.addProperty(prefix + "Latitude", s(p, "Latitude"));
            row.addProperty(prefix + "Longitude", s(p, "Longitude"));
            row.addProperty(prefix + "Remarks", s(p, "Remarks"));
            row.addProperty(prefix + "Id", s(p, "Id"));
        }
        return row;
    }
}
