package com.eltatia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in of the app's server (stubs/server): one request as its endpoints read it. The app sends
 * its values as query parameters, as form fields (Volley getParams, AQuery with a Map) or as a
 * JSON body (Volley JsonObjectRequest, AQuery post, Retrofit @Body); p() finds a value in any of
 * them, the name's case ignored.
 */
public class Call {
    final String method;
    /** The path after /api/, as sent (case kept), without leading or trailing slashes. */
    final String path;
    /** Path segments after the endpoint's own path (Update/GetUpdateByUpdateID/{id} ...). */
    String tail = "";
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> form = new LinkedHashMap<>();
    final JsonElement json;
    final String authorization;
    final Store store;
    private JsonObject employee;
    private boolean employeeLooked;

    Call(Store store, String method, String path, String rawQuery, String contentType, String body, String authorization) {
        this.store = store;
        this.method = method;
        this.path = path;
        this.authorization = authorization == null ? "" : authorization;
        decodeInto(query, rawQuery);
        JsonElement parsed = null;
        String b = body == null ? "" : body.trim();
        boolean isJson = (contentType != null && contentType.contains("json")) || b.startsWith("{") || b.startsWith("[");
        if (!b.isEmpty() && isJson) {
            try {
                parsed = JsonParser.parseString(b);
            } catch (Exception e) {
                parsed = null;
            }
        }
        if (parsed == null && !b.isEmpty()) {
            decodeInto(form, b);
        }
        this.json = parsed;
    }

    private static void decodeInto(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The JSON body as an object (an empty one when the body is not a JSON object). */
    JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The JSON body as an array, or the named array inside the body object. */
    JsonArray list(String name) {
        if (json != null && json.isJsonArray()) {
            return json.getAsJsonArray();
        }
        JsonElement v = Store.get(body(), name);
        if (v != null && v.isJsonArray()) {
            return v.getAsJsonArray();
        }
        if (v != null && v.isJsonPrimitive()) {
            try {
                JsonElement inner = JsonParser.parseString(v.getAsString());
                if (inner.isJsonArray()) {
                    return inner.getAsJsonArray();
                }
            } catch (Exception e) {
                // not JSON text
            }
        }
        return new JsonArray();
    }

    /** A parameter from the query, the form or the JSON body ("" when absent). */
    String p(String name) {
        for (Map<String, String> m : new Map[]{query, form}) {
            for (Map.Entry<String, String> e : m.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) || e.getKey().equalsIgnoreCase("'" + name + "'")) {
                    return e.getValue();
                }
            }
        }
        String v = Store.s(body(), name);
        return v.isEmpty() ? Store.s(body(), "'" + name + "'") : v;
    }

    /** The first non-empty of the named parameters. */
    String p(String... names) {
        for (String n : names) {
            String v = p(n);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** Every parameter (query, form and top-level JSON fields) as one JSON object, for storing. */
    JsonObject all() {
        JsonObject o = body().deepCopy();
        form.forEach(o::addProperty);
        query.forEach(o::addProperty);
        return o;
    }

    /** The logged-in employee: by SessionId, else by the bearer token; null when neither is known. */
    JsonObject employee() {
        if (!employeeLooked) {
            employeeLooked = true;
            JsonObject session = null;
            String sid = p("SessionId", "sessionid");
            if (!sid.isEmpty()) {
                session = store.first("Session", "SessionId", sid);
            }
            if (session == null && authorization.toLowerCase().startsWith("bearer ")) {
                String token = authorization.substring(7).trim();
                if (!token.isEmpty()) {
                    session = store.first("Session", "access_token", token);
                }
            }
            if (session != null) {
                employee = store.first("Employee", "Emp_Id", Store.s(session, "Emp_Id"));
            }
        }
        return employee;
    }

    /** The logged-in employee's id, or the Emp_Id/EmpId the request names ("" when neither). */
    String empId() {
        JsonObject e = employee();
        return e != null ? Store.s(e, "Emp_Id") : p("Emp_Id", "EmpId");
    }

    /** The company of the logged-in employee ("" when none is known). */
    String companyId() {
        JsonObject e = employee();
        return e != null ? Store.s(e, "Company_Id") : p("Cmp_Id", "Company_Id", "CompanyID");
    }
}
