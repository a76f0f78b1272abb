// Stand-in of the API server: in-memory state, loaded from the seed data file (stubs/data/seed.json).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** All data of the stand-in; every change is made here and seen by the next read. */
public final class State {
    /** Whole seed tree; users, stores, storeInspectors, cities, statusDict, orders are edited in place. */
    public final JsonObject data;
    /** access token -> user id */
    public final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** mobile -> pending sms code (one use) */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** mobile -> last sms code sent */
    public final Map<String, String> lastSms = new ConcurrentHashMap<>();

    public State(JsonObject data) { this.data = data; }

    public static State load() throws IOException {
        Path p = Path.of(System.getProperty("standin.seed", "stubs/data/seed.json"));
        return new State(JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public JsonArray users() { return data.getAsJsonArray("users"); }
    public JsonArray orders() { return data.getAsJsonArray("orders"); }
    public JsonArray stores() { return data.getAsJsonArray("stores"); }
    public JsonObject storeInspectors() { return data.getAsJsonObject("storeInspectors"); }
    public JsonArray cities() { return data.getAsJsonArray("cities"); }
    public JsonObject statusDict() { return data.getAsJsonObject("statusDict"); }

    public synchronized JsonObject userByMobile(String mobile) {
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("username").getAsString().equals(mobile)) return u;
        }
        return null;
    }

    public synchronized JsonObject userById(long id) {
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("id").getAsLong() == id) return u;
        }
        return null;
    }

    /** User for a token, or null. */
    public JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }
}
