package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in news server: the readers' posts (user posts with pictures and subjects, election
 * discussions), file uploads, the election (candidates, schedule, their stories), app version
 * and feedback, and the ad SDK's event upload.
 */
final class PostRoutes {
    private PostRoutes() {
    }

    static void register(Map<String, NewsServer.Route> r) {
        r.put("/api/ugc/postContent", PostRoutes::postUgc);
        r.put("/api/ugc/getDetail", PostRoutes::detail);
        r.put("/api/ugc/delContent", PostRoutes::delete);
        r.put("/api/ugc/subject", PostRoutes::hotSubjects);
        r.put("/api/ugc/querySubject", PostRoutes::querySubjects);
        r.put("/api/ugc/queryBySubject", PostRoutes::bySubject);
        r.put("/api/ugc/searchContent", PostRoutes::searchPosts);
        r.put("/api/ugc/content/feedback", c -> NewsRoutes.report(c, "ugc_feedback"));
        r.put("/api/file/token", PostRoutes::fileToken);
        r.put("/api/file/success", PostRoutes::fileSuccess);
        r.put("/api/election/usa/people/list", PostRoutes::candidates);
        r.put("/api/election/usa/people/detail", PostRoutes::candidateDetail);
        r.put("/api/election/usa/people/follow", c -> followCandidate(c, true));
        r.put("/api/election/usa/people/unFollow", c -> followCandidate(c, false));
        r.put("/api/election/usa/people/news", PostRoutes::candidateNews);
        r.put("/api/election/usa/schedule/list", c -> Wire.obj("list", Wire.list(schedule(c), Store::publicCopy)));
        r.put("/api/election/usa/schedule/news", PostRoutes::scheduleNews);
        r.put("/api/election/getDetail", PostRoutes::detail);
        r.put("/api/election/postContent", PostRoutes::postElection);
        r.put("/api/election/delContent", PostRoutes::delete);
        r.put("/api/election/usa/content/feedback", c -> NewsRoutes.report(c, "election_feedback"));
        r.put("/api/election/searchList", PostRoutes::searchElection);
        r.put("/api/election/usa/vote/result", c -> Store.obj(c.store.sectionObj("election"), "results").deepCopy());
        r.put("/api/sys/checkVersion", PostRoutes::checkVersion);
        r.put("/api/sys/checkUpgradeNotice", PostRoutes::upgradeNotice);
        r.put("/api/sys/feedback", c -> NewsRoutes.report(c, "app_feedback"));
        r.put("/api/ad/event/report", PostRoutes::adEvents);
    }

    // ---- posts ---------------------------------------------------------------------------

    static JsonObject repeated(Store store, Store.UserRec u, String clientId) {
        if (clientId.isEmpty()) {
            return null;
        }
        for (JsonObject n : store.news) {
            if (clientId.equals(Store.s(n, "_client_id")) && Store.l(n, "_user") == u.id && !n.has("_deleted")) {
                return n;
            }
        }
        return null;
    }

    /** A new post as a feed item: obj_type 1 (post) or 2 (election discussion) of the reader's city. */
    static JsonObject newPost(Call c, Store.UserRec u, int objType, String text) {
        long now = System.currentTimeMillis() / 1000;
        long id = c.store.newNewsId();
        String cityId = c.str("service_city_id");
        String cityName = c.str("city_name");
        String state = c.str("state_name");
        JsonObject n = new JsonObject();
        n.addProperty(Wire.NEWS_ID, id);
        n.addProperty("id", id);
        n.addProperty("obj_type", objType);
        n.addProperty("title", text.length() > 80 ? text.substring(0, 80) : text);
        n.addProperty("content", text);
        n.addProperty("summary", text.length() > 140 ? text.substring(0, 140) : text);
        n.addProperty("author", InteractRoutes.displayName(c.store, u.id));
        n.addProperty("type", "local");
        n.addProperty("news_type", "post");
        n.addProperty("publish_time", now);
        n.addProperty("create_time", now);
        n.addProperty("update_time", now);
        n.addProperty("like_count", 0);
        n.addProperty("share_count", 0);
        n.addProperty("read_count", 0);
        n.addProperty("_city", cityId);
        n.addProperty("_user", u.id);
        n.addProperty("_client_id", c.str("client_id"));
        JsonObject content = new JsonObject();
        content.addProperty(Wire.NEWS_ID, id);
        content.addProperty("content", text);
        content.addProperty("author", InteractRoutes.displayName(c.store, u.id));
        content.addProperty("publish_time", now);
        content.addProperty("city_id", cityId);
        content.addProperty("area3", cityName);
        content.addProperty("display_area", state.isEmpty() || state.equals(cityName) ? cityName : cityName + ", " + state);
        content.addProperty("user_id", u.id);
        n.add(objType == NewsRoutes.DISCUSS ? "election_content" : "user_content", content);
        return n;
    }

    /** Posts text with pictures and subjects; a new subject (id 0) is made on first use. */
    static JsonElement postUgc(Call c) {
        Store.UserRec u = c.requireUser();
        JsonObject old = repeated(c.store, u, c.str("client_id"));
        if (old != null) {
            return Wire.obj("news", Wire.news(c.store, u, old));
        }
        String text = c.str("content").trim();
        JsonArray images = c.array("img_list");
        if (text.isEmpty() && images.size() == 0) {
            throw Call.bad("empty post");
        }
        JsonObject n = newPost(c, u, NewsRoutes.POST, text);
        JsonObject content = n.getAsJsonObject("user_content");
        content.add("img_list", images.deepCopy());
        JsonArray subjects = new JsonArray();
        for (JsonElement e : c.array("subjects", "subject_id_list")) {
            subjects.add(subject(c.store, e.getAsJsonObject()));
        }
        content.add("subject_id_list", subjects);
        if (images.size() > 0) {
            JsonObject first = images.get(0).getAsJsonObject();
            n.addProperty("img_url", Store.s(first, "big_url").isEmpty() ? Store.s(first, "original_url") : Store.s(first, "big_url"));
        }
        c.store.addNews(n);
        c.store.sortNews();
        return Wire.obj("news", Wire.news(c.store, u, n));
    }

    /** The stored subject named by id or name; a new name makes a new subject. */
    static JsonObject subject(Store store, JsonObject wanted) {
        long id = Store.l(wanted, "subject_id");
        String name = Store.s(wanted, "subject_name").trim();
        for (JsonObject s : store.subjects) {
            if ((id != 0 && Store.l(s, "subject_id") == id) || (!name.isEmpty() && name.equalsIgnoreCase(Store.s(s, "subject_name")))) {
                return Store.publicCopy(s);
            }
        }
        if (name.isEmpty()) {
            throw Call.notFound("subject " + id);
        }
        long next = 1;
        for (JsonObject s : store.subjects) {
            next = Math.max(next, Store.l(s, "subject_id") + 1);
        }
        JsonObject s = new JsonObject();
        s.addProperty("subject_id", next);
        s.addProperty("subject_name", name);
        store.subjects.add(s);
        return Store.publicCopy(s);
    }

    /**
     * An election discussion post of the reader's city taking a side (location); its text is sent
     * as content or is that of the reader's post named by election_post_id.
     */
    static JsonElement postElection(Call c) {
        Store.UserRec u = c.requireUser();
        JsonObject old = repeated(c.store, u, c.str("client_id"));
        if (old != null) {
            return Wire.obj("news", Wire.news(c.store, u, old));
        }
        String text = c.str("content").trim();
        long postId = c.lng(0, "election_post_id");
        if (text.isEmpty() && postId != 0) {
            // The app posts the text as the reader's post first and names it here.
            JsonObject post = c.store.newsOrThrow(postId);
            if (Store.l(post, "_user") != u.id) {
                throw new Call.ApiError(-3, "not your post");
            }
            text = Store.s(post, "content");
        }
        if (text.isEmpty()) {
            throw Call.bad("empty post");
        }
        JsonObject n = newPost(c, u, NewsRoutes.DISCUSS, text);
        n.addProperty("category_id", Store.i(c.store.sectionObj("election"), "category_id"));
        n.addProperty("_election_post_id", c.str("election_post_id"));
        n.addProperty("_location", c.str("location"));
        // The side the post takes is sent as its location (or as support_part).
        n.getAsJsonObject("election_content").addProperty("support_part", c.str("support_part", "location"));
        c.store.addNews(n);
        c.store.sortNews();
        return Wire.obj("news", Wire.news(c.store, u, n));
    }

    static JsonElement detail(Call c) {
        JsonObject n = c.store.newsOrThrow(c.lng(0, "news_id", "id"));
        Store.inc(n, "read_count", 1);
        return Wire.obj("news", NewsRoutes.full(c, n));
    }

    /** Deletes the reader's own post. */
    static JsonElement delete(Call c) {
        Store.UserRec u = c.requireUser();
        JsonObject n = c.store.newsOrThrow(c.lng(0, "news_id", "id"));
        if (Store.l(n, "_user") != u.id) {
            throw new Call.ApiError(-3, "not your post");
        }
        n.addProperty("_deleted", true);
        return null;
    }

    static List<JsonObject> posts(Store store) {
        return store.newsWhere(n -> Store.objType(n) == NewsRoutes.POST);
    }

    static JsonArray subjectsOf(JsonObject post) {
        return Store.arr(Store.obj(post, "user_content"), "subject_id_list");
    }

    /** Subjects by how many posts use them. */
    static JsonElement hotSubjects(Call c) {
        Map<Long, Integer> uses = new HashMap<>();
        for (JsonObject p : posts(c.store)) {
            for (JsonElement s : subjectsOf(p)) {
                uses.merge(Store.l(s.getAsJsonObject(), "subject_id"), 1, Integer::sum);
            }
        }
        List<JsonObject> list = new ArrayList<>(c.store.subjects);
        list.sort(Comparator.comparingInt((JsonObject s) -> uses.getOrDefault(Store.l(s, "subject_id"), 0)).reversed()
                .thenComparingLong(s -> Store.l(s, "subject_id")));
        return Wire.page(c, list, Store::publicCopy, Wire.DEFAULT_PAGE);
    }

    static JsonElement querySubjects(Call c) {
        String q = c.str("keyword", "key_word", "subject_name");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : c.store.subjects) {
            if (Store.matches(s, q, "subject_name")) {
                list.add(s);
            }
        }
        return Wire.page(c, list, Store::publicCopy, Wire.DEFAULT_PAGE);
    }

    static JsonElement bySubject(Call c) {
        long id = c.lng(0, "subject_id", "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts(c.store)) {
            for (JsonElement s : subjectsOf(p)) {
                if (Store.l(s.getAsJsonObject(), "subject_id") == id) {
                    list.add(p);
                    break;
                }
            }
        }
        return Wire.page(c, list, Wire.news(c.store, c.user), Wire.DEFAULT_PAGE);
    }

    static JsonElement searchPosts(Call c) {
        String q = c.str("key_word", "keyword", "query");
        if (q.trim().isEmpty()) {
            throw Call.bad("empty key word");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts(c.store)) {
            if (Store.matches(p, q, "content", "author") || subjectsOf(p).toString().toLowerCase().contains(q.toLowerCase())) {
                list.add(p);
            }
        }
        return Wire.page(c, list, Wire.news(c.store, c.user), Wire.DEFAULT_PAGE);
    }

    // ---- uploads -------------------------------------------------------------------------

    static String filesBase(Call c) {
        String host = c.headers.getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1" : host) + "/files";
    }

    /**
     * Upload places: for each file key, the path to PUT it to under domain (with "Bearer token"),
     * or exist 1 with its path when a file of that key is stored already.
     */
    static JsonElement fileToken(Call c) {
        c.requireUser();
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : c.array("list")) {
            JsonObject f = e.getAsJsonObject();
            String key = Store.s(f, "file_key");
            String name = Store.s(f, "file_name").replaceAll("[^A-Za-z0-9._-]", "_");
            if (key.isEmpty()) {
                throw Call.bad("no file_key");
            }
            String stored = null;
            for (String p : c.store.uploads.keySet()) {
                if (p.startsWith(key + "/")) {
                    stored = p;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("file_key", key);
            item.addProperty("path", stored != null ? stored : key + "/" + (name.isEmpty() ? "file" : name));
            item.addProperty("exist", stored != null ? 1 : 0);
            list.add(item);
            JsonObject slot = new JsonObject();
            slot.addProperty("token", token);
            c.store.uploadSlots.put(Store.s(item, "path"), slot);
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("domain", filesBase(c));
        o.add("list", list);
        return o;
    }

    /** PUT of a file to a place handed out by /api/file/token with its bearer token. */
    static JsonObject storeUpload(Store store, String path, byte[] data, String authorization) {
        JsonObject slot = store.uploadSlots.get(path);
        JsonObject out = new JsonObject();
        if (slot == null || authorization == null || !authorization.equals("Bearer " + Store.s(slot, "token"))) {
            out.addProperty("code", -403);
            out.addProperty("message", "no upload place for " + path);
            return out;
        }
        store.uploads.put(path, data);
        out.addProperty("code", 0);
        out.addProperty("message", "success");
        out.addProperty("size", data.length);
        return out;
    }

    static JsonElement fileSuccess(Call c) {
        c.requireUser();
        for (JsonElement e : c.array("list")) {
            String path = Store.s(e.getAsJsonObject(), "path");
            String base = filesBase(c) + "/";
            String key = path.startsWith(base) ? path.substring(base.length()) : path;
            if (!c.store.uploads.containsKey(key)) {
                throw Call.notFound("upload " + path);
            }
        }
        return null;
    }

    // ---- election ------------------------------------------------------------------------

    static JsonElement candidates(Call c) {
        Store.UserRec u = c.user;
        JsonArray list = new JsonArray();
        for (JsonObject p : c.store.candidates) {
            JsonObject o = Store.publicCopy(p);
            o.remove("detail");
            o.addProperty("is_follow", u != null && u.followedCandidates.contains(Store.l(p, "id")) ? 1 : 0);
            list.add(o);
        }
        return Wire.obj("list", list);
    }

    static JsonObject candidate(Call c) {
        long id = c.lng(0, "id", "people_id", "candidate_id");
        for (JsonObject p : c.store.candidates) {
            if (Store.l(p, "id") == id) {
                return p;
            }
        }
        throw Call.notFound("candidate " + id);
    }

    static JsonElement candidateDetail(Call c) {
        return Wire.obj("detail", Store.obj(candidate(c), "detail").deepCopy());
    }

    static JsonElement followCandidate(Call c, boolean on) {
        Store.UserRec u = c.requireUser();
        long id = Store.l(candidate(c), "id");
        if (on) {
            u.followedCandidates.add(id);
        } else {
            u.followedCandidates.remove(id);
        }
        return null;
    }

    static boolean taggedWith(JsonObject n, String key, long id) {
        for (JsonElement e : Store.arr(n, key)) {
            if (e.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    static JsonElement candidateNews(Call c) {
        long id = Store.l(candidate(c), "id");
        List<JsonObject> list = NewsRoutes.stories(c, n -> taggedWith(n, "_candidates", id));
        return Wire.page(c, list, Wire.news(c.store, c.user), Wire.DEFAULT_PAGE);
    }

    /** The schedule with its dates counted from today ("_day" days ahead in the seed). */
    static List<JsonObject> schedule(Call c) {
        long now = System.currentTimeMillis() / 1000;
        long day = now - now % 86400;
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.store.section("election_schedule")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            long start = day + Store.l(s, "_day") * 86400 + Store.l(s, "_start_h") * 3600;
            s.addProperty("start_time", start);
            s.addProperty("end_time", start + Math.max(1, Store.l(s, "_hours")) * 3600);
            s.addProperty("schedule_day", java.time.Instant.ofEpochSecond(start).toString().substring(0, 10));
            out.add(s);
        }
        return out;
    }

    static JsonElement scheduleNews(Call c) {
        long id = c.lng(0, "id", "schedule_id", "topic_id");
        List<JsonObject> list = NewsRoutes.stories(c, n -> taggedWith(n, "_schedules", id));
        return Wire.page(c, list, Wire.news(c.store, c.user), Wire.DEFAULT_PAGE);
    }

    /** Election stories and discussions whose text matches. */
    static JsonElement searchElection(Call c) {
        String q = c.str("key_word", "keyword", "query");
        int cat = Store.i(c.store.sectionObj("election"), "category_id");
        // support_part narrows the list to the discussion posts supporting that side.
        String side = c.str("support_part");
        List<JsonObject> list = c.store.newsWhere(n -> (Store.objType(n) == NewsRoutes.DISCUSS || Store.i(n, "category_id") == cat)
                && (side.isEmpty() || side.equals(Store.s(Store.obj(n, "election_content"), "support_part")))
                && Store.matches(n, q, "title", "content", "tags"));
        return Wire.page(c, list, Wire.news(c.store, c.user), Wire.DEFAULT_PAGE);
    }

    // ---- system --------------------------------------------------------------------------

    static int clientVersion(Call c) {
        String v = Store.s(c.base(), "app_version");
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return c.num(0, "version_code", "app_version");
        }
    }

    /** The newest version; update / force_update by comparing with the version the client runs. */
    static JsonElement checkVersion(Call c) {
        JsonObject v = c.store.sectionObj("version");
        int running = clientVersion(c);
        JsonObject o = new JsonObject();
        o.addProperty("version_code", Store.i(v, "version_code"));
        o.addProperty("version_name", Store.s(v, "version_name"));
        o.addProperty("content", Store.s(v, "content"));
        o.addProperty("update", running > 0 && Store.i(v, "version_code") > running ? 1 : 0);
        o.addProperty("force_update", running > 0 && Store.i(v, "min_version_code") > running ? 1 : 0);
        return o;
    }

    static JsonElement upgradeNotice(Call c) {
        JsonObject v = c.store.sectionObj("version");
        int running = clientVersion(c);
        if (running <= 0 || Store.i(v, "version_code") <= running) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", Store.s(v, "notice_title"));
        o.addProperty("content", Store.s(v, "content"));
        return o;
    }

    /** The app's ad placements, one rule each. */
    static final String[] AD_PLACEMENTS = {"interstitial_main", "interstitial_b", "interstitial_c", "interstitial_d",
        "app_open_main", "app_open_b", "native_main"};

    /** The one ad network the config names (the ad SDK's stand-in network answers for it). */
    static final int AD_NETWORK = 1;

    /**
     * The ad SDK's config: every placement of the app with one waterfall rule holding one ad unit
     * of the one network, and no blocked event.
     */
    static JsonObject adConfig() {
        JsonArray placements = new JsonArray();
        for (int i = 0; i < AD_PLACEMENTS.length; i++) {
            JsonObject setting = new JsonObject();
            setting.addProperty("strategyMode", 1);
            JsonObject unit = new JsonObject();
            unit.addProperty("adId", AD_PLACEMENTS[i] + "_unit");
            unit.addProperty("placementId", AD_PLACEMENTS[i]);
            unit.addProperty("instanceId", i + 1);
            unit.addProperty("platformId", AD_NETWORK);
            unit.addProperty("ecpm", 1.0);
            JsonArray units = new JsonArray();
            units.add(unit);
            JsonObject group = new JsonObject();
            group.add("adList", units);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject rule = new JsonObject();
            rule.addProperty("ruleId", i + 1);
            rule.addProperty("abtId", 1);
            rule.add("networks", new JsonArray());
            rule.add("groups", groups);
            rule.add("setting", setting);
            JsonArray rules = new JsonArray();
            rules.add(rule);
            JsonObject placement = new JsonObject();
            placement.addProperty("placementId", AD_PLACEMENTS[i]);
            placement.add("rules", rules);
            placements.add(placement);
        }
        JsonObject global = new JsonObject();
        global.add("blockEvents", new JsonArray());
        global.add("testModeAdnId", new JsonArray());
        JsonObject data = new JsonObject();
        data.add("placements", placements);
        JsonObject network = new JsonObject();
        network.addProperty("adnId", AD_NETWORK);
        network.addProperty("enable", true);
        JsonArray networks = new JsonArray();
        networks.add(network);
        data.add("adnList", networks);
        data.add("globalConfig", global);
        data.add("events", new JsonArray());
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("adConfigData", data);
        return o;
    }

    /** The ad SDK's event batch ({"data": [events], ...} signed by the SDK): events are kept. */
    static JsonElement adEvents(Call c) {
        JsonElement data = c.body.get("data");
        int n = 0;
        if (data != null && data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    JsonObject ev = e.getAsJsonObject().deepCopy();
                    ev.addProperty("_app_id", Store.s(c.body, "app_id"));
                    c.store.adEvents.add(ev);
                    n++;
                }
            }
        } else {
            throw Call.bad("no events");
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", n);
        return o;
    }
}
