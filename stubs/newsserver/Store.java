package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in news server: the data it serves. Loaded from a seed file (seed.json beside this class)
 * and changed by the requests it receives; nothing is written back to disk. Items are kept as JSON
 * objects in the client's wire format; keys that start with "_" are the server's own (city of a
 * local story, followers of a source, author of a comment ...) and are never sent.
 * Every route runs under the store's lock (see NewsServer), so nothing here locks on its own.
 */
public final class Store {
    /** Default seed: the file beside this class in the source tree, relative to the project. */
    public static final String DEFAULT_SEED = "stubs/newsserver/seed.json";

    final JsonObject seed;
    final List<JsonObject> news = new ArrayList<>();
    final Map<Long, JsonObject> newsById = new HashMap<>();
    final List<JsonObject> media = new ArrayList<>();
    final Map<Integer, JsonObject> mediaById = new HashMap<>();
    final List<JsonObject> cities = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> replies = new ArrayList<>();
    final List<JsonObject> subjects = new ArrayList<>();
    final List<JsonObject> candidates = new ArrayList<>();
    final Map<Long, UserRec> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Long> deviceUsers = new HashMap<>();
    final Map<String, Long> thirdUsers = new HashMap<>();
    /** What clients reported: ad events, opens, feedback, reports, uploads; kept for inspection. */
    final List<JsonObject> adEvents = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final Map<String, JsonObject> uploadSlots = new HashMap<>();
    final long loadedAt = System.currentTimeMillis() / 1000;

    private long nextNewsId = 1;
    private long nextCommentId = 1;
    private long nextUserId = 100000;
    private long nextNoticeId = 1;

    private Store(JsonObject seed) {
        this.seed = seed;
        long now = loadedAt;
        for (JsonElement e : arr(seed, "news")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            // Seed times are ages ("_age_min"), so the stories are fresh whenever the server starts.
            if (n.has("_age_min")) {
                long t = now - n.get("_age_min").getAsLong() * 60;
                n.addProperty("publish_time", t);
                n.addProperty("create_time", t);
                n.addProperty("update_time", t);
                for (String k : new String[] {"user_content", "election_content"}) {
                    if (n.has(k) && n.get(k).isJsonObject()) {
                        n.getAsJsonObject(k).addProperty("publish_time", t);
                    }
                }
            }
            addNews(n);
        }
        for (JsonElement e : arr(seed, "media")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            media.add(m);
            mediaById.put(m.get(Wire.MEDIA_ID).getAsInt(), m);
        }
        for (JsonElement e : arr(seed, "cities")) {
            cities.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : arr(seed, "subjects")) {
            subjects.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : arr(seed, "candidates")) {
            candidates.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : arr(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            UserRec rec = new UserRec(u.get("id").getAsLong());
            rec.profile = u.deepCopy();
            if (u.has("_join_time")) {
                rec.joinTime = u.get("_join_time").getAsLong();
            }
            users.put(rec.id, rec);
            nextUserId = Math.max(nextUserId, rec.id + 1);
        }
        for (JsonElement e : arr(seed, "comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (c.has("_age_min")) {
                c.addProperty("create_time", (now - c.get("_age_min").getAsLong() * 60) * 1000);
            }
            comments.add(c);
            nextCommentId = Math.max(nextCommentId, c.get("id").getAsLong() + 1);
        }
        for (JsonElement e : arr(seed, "replies")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            if (r.has("_age_min")) {
                r.addProperty("create_time", (now - r.get("_age_min").getAsLong() * 60) * 1000);
            }
            replies.add(r);
            nextCommentId = Math.max(nextCommentId, r.get("id").getAsLong() + 1);
        }
        sortNews();
    }

    /** Loads the seed from the path, or from the default path, or from the class path. */
    /** The ad events received so far, in order (a copy). */
    public synchronized List<JsonObject> adEvents() {
        return new ArrayList<>(adEvents);
    }

    public static Store load(String path) {
        try {
            Path p = Paths.get(path == null || path.isEmpty() ? DEFAULT_SEED : path);
            if (Files.exists(p)) {
                try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                    return new Store(JsonParser.parseReader(r).getAsJsonObject());
                }
            }
            InputStream in = Store.class.getResourceAsStream("/newsserver/seed.json");
            if (in == null) {
                throw new IOException("seed not found: " + p.toAbsolutePath());
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Store(JsonParser.parseReader(r).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Store fromJson(String seedJson) {
        return new Store(JsonParser.parseString(seedJson).getAsJsonObject());
    }

    // ---- seed sections -------------------------------------------------------------------

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonArray section(String key) {
        return arr(seed, key);
    }

    JsonObject sectionObj(String key) {
        return obj(seed, key);
    }

    // ---- news ----------------------------------------------------------------------------

    void addNews(JsonObject n) {
        long id = n.get(Wire.NEWS_ID).getAsLong();
        news.add(n);
        newsById.put(id, n);
        nextNewsId = Math.max(nextNewsId, id + 1);
    }

    long newNewsId() {
        return nextNewsId++;
    }

    void sortNews() {
        news.sort(Comparator.comparingLong((JsonObject n) -> time(n)).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject n) -> n.get(Wire.NEWS_ID).getAsLong()).reversed()));
    }

    static long time(JsonObject n) {
        JsonElement t = n.get("publish_time");
        return t == null ? 0 : t.getAsLong();
    }

    JsonObject newsOrThrow(long id) {
        JsonObject n = newsById.get(id);
        if (n == null || n.has("_deleted")) {
            throw Call.notFound("news " + id);
        }
        return n;
    }

    List<JsonObject> newsWhere(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news) {
            if (!n.has("_deleted") && p.test(n)) {
                out.add(n);
            }
        }
        return out;
    }

    static int objType(JsonObject n) {
        JsonElement e = n.get("obj_type");
        return e == null ? 0 : e.getAsInt();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static int i(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static long l(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static void inc(JsonObject o, String key, int by) {
        o.addProperty(key, Math.max(0, i(o, key) + by));
    }

    /** Words of a query matched case-insensitively against the given text fields; all must occur. */
    static boolean matches(JsonObject o, String query, String... fields) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            return true;
        }
        StringBuilder sb = new StringBuilder();
        for (String f : fields) {
            sb.append(' ').append(s(o, f).toLowerCase(Locale.ROOT));
        }
        String text = sb.toString();
        for (String w : q.split("\\s+")) {
            if (!text.contains(w)) {
                return false;
            }
        }
        return true;
    }

    /** Removes the server's own "_" keys from a copy. */
    static JsonObject publicCopy(JsonObject o) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                out.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return out;
    }

    // ---- media ---------------------------------------------------------------------------

    JsonObject mediaOrThrow(int id) {
        JsonObject m = mediaById.get(id);
        if (m == null) {
            throw Call.notFound("media " + id);
        }
        return m;
    }

    // ---- users ---------------------------------------------------------------------------

    UserRec userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    UserRec newUser() {
        UserRec u = new UserRec(nextUserId++);
        u.profile = new JsonObject();
        u.profile.addProperty("id", u.id);
        users.put(u.id, u);
        for (JsonElement e : section("welcome_notices")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            addNotice(u, n);
        }
        return u;
    }

    String issueToken(UserRec u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    void revokeTokens(UserRec u) {
        tokens.values().removeIf(id -> id == u.id);
    }

    void addNotice(UserRec u, JsonObject notice) {
        notice.addProperty("id", nextNoticeId++);
        notice.addProperty("_seq", u.noticeSeq + 1);
        u.noticeSeq++;
        if (!notice.has("create_time")) {
            notice.addProperty("create_time", System.currentTimeMillis() / 1000);
        }
        notice.addProperty("is_read", 0);
        u.notices.add(0, notice);
    }

    /** Comments and replies on a story that are not deleted. */
    int commentCount(long newsId) {
        int n = 0;
        for (JsonObject c : comments) {
            if (!c.has("_deleted") && l(c, "news_id") == newsId) {
                n++;
            }
        }
        for (JsonObject r : replies) {
            if (!r.has("_deleted") && l(r, "news_id") == newsId) {
                n++;
            }
        }
        return n;
    }

    long newCommentId() {
        return nextCommentId++;
    }

    /** A reader: profile in the wire format of User plus what the server keeps for them. */
    static final class UserRec {
        final long id;
        JsonObject profile;
        String deviceId = "";
        String thirdKey = "";
        int accountType = 1;
        final Set<Integer> followedMedia = new LinkedHashSet<>();
        final Map<Long, Long> collections = new LinkedHashMap<>();
        final Set<Long> likedNews = new HashSet<>();
        final Set<Long> likedComments = new HashSet<>();
        final Set<Long> likedReplies = new HashSet<>();
        final Set<Long> uninterested = new HashSet<>();
        final Set<Integer> blockedMedia = new HashSet<>();
        final Set<Long> followedCandidates = new LinkedHashSet<>();
        final Set<Long> readNews = new LinkedHashSet<>();
        final Set<Long> pushed = new HashSet<>();
        long followSequence;
        JsonArray followCities = new JsonArray();
        JsonArray recycleCities = new JsonArray();
        final List<JsonObject> notices = new ArrayList<>();
        long noticeSeq;
        JsonObject noticeConfig = new JsonObject();
        final Map<String, String> reminds = new HashMap<>();
        String fcmToken = "";
        String channel = "";
        int userType;
        long lastActive;
        final Map<String, Integer> keywordInterest = new HashMap<>();
        final Map<Integer, Integer> categoryInterest = new HashMap<>();

        /** When the account was made, in seconds. */
        long joinTime = System.currentTimeMillis() / 1000;

        UserRec(long id) {
            this.id = id;
        }
    }
}
