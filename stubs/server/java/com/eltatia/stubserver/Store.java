package com.eltatia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Stand-in of the app's server (stubs/server): its store. Named tables of JSON rows, seeded from
 * stubs/server/seed.json; what the app posts is kept here and later reads return it. When
 * -Dstubserver.save=FILE is set, every write also saves the whole store to FILE, and a later
 * start loads FILE instead of the seed.
 */
public class Store {
    private static final Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
    private final Map<String, List<JsonObject>> tables = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final File saveFile;

    Store(File seed, File saveFile) throws Exception {
        this.saveFile = saveFile;
        File from = saveFile != null && saveFile.isFile() ? saveFile : seed;
        try (Reader in = new FileReader(from)) {
            JsonObject all = JsonParser.parseReader(in).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> rows = rows(e.getKey());
                    for (JsonElement r : e.getValue().getAsJsonArray()) {
                        rows.add(r.getAsJsonObject());
                    }
                }
            }
        }
    }

    /** The live rows of a table (made empty on first use); callers lock the store to use it. */
    synchronized List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Rows whose columns equal the given values (column, value, column, value ...; case ignored). */
    synchronized List<JsonObject> where(String table, String... columnValues) {
        return where(table, row -> {
            for (int i = 0; i < columnValues.length; i += 2) {
                if (!s(row, columnValues[i]).equalsIgnoreCase(columnValues[i + 1])) {
                    return false;
                }
            }
            return true;
        });
    }

    synchronized JsonObject first(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = where(table, test);
        return found.isEmpty() ? null : found.get(0);
    }

    synchronized JsonObject first(String table, String... columnValues) {
        List<JsonObject> found = where(table, columnValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row; when idColumn is given and the row has no id (missing, "" or 0) it gets the next one. */
    synchronized JsonObject insert(String table, JsonObject row, String idColumn) {
        if (idColumn != null && (s(row, idColumn).isEmpty() || s(row, idColumn).equals("0"))) {
            row.addProperty(idColumn, nextId(table, idColumn));
        }
        rows(table).add(row);
        save();
        return row;
    }

    /** Replaces the row with the same id, or adds it (with a new id when it has none). */
    synchronized JsonObject upsert(String table, JsonObject row, String idColumn) {
        String id = s(row, idColumn);
        if (!id.isEmpty() && !id.equals("0")) {
            JsonObject old = first(table, idColumn, id);
            if (old != null) {
                for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                    old.add(e.getKey(), e.getValue());
                }
                save();
                return old;
            }
        }
        return insert(table, row, idColumn);
    }

    synchronized int delete(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = rows(table);
        int before = rows.size();
        rows.removeIf(test);
        if (rows.size() != before) {
            save();
        }
        return before - rows.size();
    }

    synchronized int nextId(String table, String idColumn) {
        long max = 0;
        for (JsonObject row : rows(table)) {
            try {
                max = Math.max(max, Long.parseLong(s(row, idColumn)));
            } catch (NumberFormatException e) {
                // ids that are not numbers don't count
            }
        }
        return (int) max + 1;
    }

    synchronized void save() {
        if (saveFile == null) {
            return;
        }
        try (Writer out = new FileWriter(saveFile)) {
            JsonObject all = new JsonObject();
            for (Map.Entry<String, List<JsonObject>> e : tables.entrySet()) {
                JsonArray rows = new JsonArray();
                e.getValue().forEach(rows::add);
                all.add(e.getKey(), rows);
            }
            GSON.toJson(all, out);
        } catch (Exception e) {
            System.err.println("stubserver: store not saved: " + e);
        }
    }

    // ---- helpers on rows

    /** A column's value as text: "" when missing or null; the column name's case is ignored. */
    static String s(JsonObject row, String column) {
        JsonElement v = get(row, column);
        if (v == null || v.isJsonNull()) {
            return "";
        }
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static JsonElement get(JsonObject row, String column) {
        if (row == null) {
            return null;
        }
        JsonElement v = row.get(column);
        if (v == null) {
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                if (e.getKey().equalsIgnoreCase(column)) {
                    return e.getValue();
                }
            }
        }
        return v;
    }

    static JsonObject copy(JsonObject row) {
        return row.deepCopy();
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(row.deepCopy());
        }
        return out;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) keyValues[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) keyValues[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) keyValues[i], (Boolean) v);
            } else {
                o.add((String) keyValues[i], v == null ? null : new JsonPrimitive(String.valueOf(v)));
            }
        }
        return o;
    }

    private static final String[] DATE_PATTERNS = {"MM/dd/yyyy", "M/d/yyyy", "dd-MM-yyyy", "yyyy-MM-dd", "dd-MMM-yyyy", "MM/dd/yy", "dd/MM/yyyy"};

    /** The date at the start of a date or date-time text in one of the app's formats; null when none fits. */
    static LocalDate date(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        for (String p : DATE_PATTERNS) {
            String head = t.split(" ")[0];
            if (head.length() > 10 && head.charAt(10) == 'T') {
                head = head.substring(0, 10);
            }
            try {
                return LocalDate.parse(head, DateTimeFormatter.ofPattern(p, java.util.Locale.ENGLISH));
            } catch (Exception e) {
                // next pattern
            }
        }
        return null;
    }

    /** Whether the row's date column lies in [from, to]; an empty or unreadable bound is open. */
    static boolean inRange(JsonObject row, String column, String from, String to) {
        LocalDate d = date(s(row, column));
        LocalDate a = date(from);
        LocalDate b = date(to);
        if (d == null) {
            return a == null && b == null;
        }
        return (a == null || !d.isBefore(a)) && (b == null || !d.isAfter(b));
    }
}
