/**
 * Data store of the backend replacement (see MWBackend): the tables of seed.json, held in memory,
 * read and changed by the routes. A table is a JSON array of rows (entities as the app declares
 * them) or an object of named lists. Keys that start with "_" are the store's own links and
 * facts (a course's subject, a classify's courses, a user's balance); replies leave them out.
 * The server handles one request at a time, so the store needs no locking.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Store {

    private final JsonObject tables;
    /** uploaded files by the path they are served from */
    final Map<String, byte[]> files = new HashMap<>();

    Store(JsonObject tables) {
        this.tables = tables;
    }

    /**
     * Loads the seed data file, a class-path resource beside this class, and then each area's own
     * seed file seed-AREA.json that is there: its tables are added to the ones of the same name
     * (rows appended, named lists merged).
     */
    static Store seed(String resource, String... areas) throws java.io.IOException {
        Store store = new Store(read(resource));
        for (String area : areas) {
            if (Store.class.getResource("seed-" + area + ".json") == null) {
                continue;
            }
            for (Entry<String, JsonElement> table : read("seed-" + area + ".json").entrySet()) {
                if (table.getValue().isJsonArray()) {
                    store.table(table.getKey()).addAll(table.getValue().getAsJsonArray());
                } else {
                    for (Entry<String, JsonElement> list : table.getValue().getAsJsonObject().entrySet()) {
                        store.object(table.getKey()).add(list.getKey(), list.getValue());
                    }
                }
            }
        }
        return store;
    }

    private static JsonObject read(String resource) throws java.io.IOException {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new java.io.FileNotFoundException("seed data not on the class path: " + resource);
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    JsonArray table(String name) {
        JsonElement table = tables.get(name);
        if (table == null) {
            table = new JsonArray();
            tables.add(name, table);
        }
        return table.getAsJsonArray();
    }

    JsonObject object(String name) {
        JsonElement object = tables.get(name);
        if (object == null) {
            object = new JsonObject();
            tables.add(name, object);
        }
        return object.getAsJsonObject();
    }

    /** Rows of a table whose key holds the value (numbers and strings compared as text). */
    List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The row with this key value, or null. */
    JsonObject find(String table, String key, Object value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row, giving it the next free number under key when it has none. */
    JsonObject insert(String table, String key, JsonObject row) {
        JsonArray rows = table(table);
        if (key != null && !row.has(key)) {
            int max = 0;
            for (JsonElement r : rows) {
                JsonElement id = r.getAsJsonObject().get(key);
                if (id != null && id.isJsonPrimitive()) {
                    max = Math.max(max, id.getAsInt());
                }
            }
            row.addProperty(key, max + 1);
        }
        rows.add(row);
        return row;
    }

    /** Rows of the table whose key is one of ids, in the order of ids. */
    List<JsonObject> byIds(String table, String key, JsonArray ids) {
        List<JsonObject> rows = new ArrayList<>();
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject row = find(table, key, id.getAsString());
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** Page number page (from 1) of size rows; empty past the end. */
    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (page < 1 || size < 1 || from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A copy of the element without the store's own "_" keys, as replies show it. */
    static JsonElement visible(JsonElement element) {
        if (element == null || element.isJsonNull() || element.isJsonPrimitive()) {
            return element;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) {
                copy.add(visible(e));
            }
            return copy;
        }
        JsonObject copy = new JsonObject();
        for (Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.add(e.getKey(), visible(e.getValue()));
            }
        }
        return copy;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }
}
