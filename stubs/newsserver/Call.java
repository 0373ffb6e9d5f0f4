package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

/**
 * Stand-in news server: one request as a route sees it. The body is the JSON object the client
 * posted (an empty object for none); the values of map bodies arrive as strings, so the getters
 * read numbers from strings too. The user is the one the "token" header names, or null.
 */
final class Call {
    final String path;
    final JsonObject body;
    final Headers headers;
    final Store store;
    final Store.UserRec user;
    /** True when the request sent a token that the store does not know. */
    final boolean staleToken;

    Call(String path, JsonObject body, Headers headers, Store store, Store.UserRec user, boolean staleToken) {
        this.path = path;
        this.body = body;
        this.headers = headers;
        this.store = store;
        this.user = user;
        this.staleToken = staleToken;
    }

    /** The signed-in user; code -8 (token rejected) when there is none, so the client signs in again. */
    Store.UserRec requireUser() {
        if (user == null) {
            throw new ApiError(-8, "token invalid");
        }
        return user;
    }

    /** The device description the client sends in the "base" header (JSON), or an empty object. */
    JsonObject base() {
        String b = headers.getFirst("base");
        if (b == null || b.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(b);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    boolean has(String... keys) {
        for (String k : keys) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) {
                return true;
            }
        }
        return false;
    }

    /** The first present key as text; "" when none is present. */
    String str(String... keys) {
        for (String k : keys) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return "";
    }

    long lng(long def, String... keys) {
        String s = str(keys).trim();
        if (s.isEmpty()) {
            return def;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    int num(int def, String... keys) {
        return (int) lng(def, keys);
    }

    double dbl(double def, String... keys) {
        String s = str(keys).trim();
        if (s.isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    JsonArray array(String... keys) {
        for (String k : keys) {
            JsonElement e = body.get(k);
            if (e != null && e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        }
        return new JsonArray();
    }

    JsonObject object(String... keys) {
        for (String k : keys) {
            JsonElement e = body.get(k);
            if (e != null && e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** A failed request: the answer carries this code and message and no data. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError bad(String message) {
        return new ApiError(-1, message);
    }

    static ApiError notFound(String what) {
        return new ApiError(-4, what + " not found");
    }
}
