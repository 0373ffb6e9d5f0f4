package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in news server: story lists (for-you, newest, hot, local, city, today, history, ...),
 * story detail, story actions (open, like, share link, favourites, reports), news search and the
 * news sources (categories, lists, pages, follow).
 */
final class NewsRoutes {
    private NewsRoutes() {
    }

    static final int STORY = 0;
    static final int POST = 1;
    static final int DISCUSS = 2;

    static void register(Map<String, NewsServer.Route> r) {
        r.put("/api/news/v2/forUser", NewsRoutes::forUser);
        r.put("/api/news/v2/newestNews", c -> Wire.page(c, newest(c), Wire.news(c.store, c.user), Wire.DEFAULT_PAGE));
        r.put("/api/news/newestNews", c -> Wire.page(c, newest(c), Wire.news(c.store, c.user), Wire.DEFAULT_PAGE));
        r.put("/api/news/v2/getHotNews", NewsRoutes::hot);
        r.put("/api/news/v2/localNews", NewsRoutes::local);
        r.put("/api/news/v2/local/count", NewsRoutes::localCount);
        r.put("/api/news/v2/cityNews", NewsRoutes::cityNews);
        r.put("/api/news/daily/top", NewsRoutes::dailyTop);
        r.put("/api/news/daily/history", NewsRoutes::history);
        r.put("/api/news/v2/morningPaper", NewsRoutes::morningPaper);
        r.put("/api/news/v2/forWidget", NewsRoutes::forWidget);
        r.put("/api/news/v3/forPush", NewsRoutes::forPush);
        r.put("/api/news/v2/getSpecialNews", NewsRoutes::special);
        r.put("/api/news/preferenceNews", NewsRoutes::preference);
        r.put("/api/news/followNews", NewsRoutes::followNews);
        r.put("/api/news/recommendNews", NewsRoutes::recommend);
        r.put("/api/news/v2/popupRecommend", NewsRoutes::popupRecommend);
        r.put("/api/news/v2/related", NewsRoutes::related);
        r.put("/api/news/download", NewsRoutes::download);
        r.put("/api/news/newsInfo", NewsRoutes::detail);
        r.put("/api/news/v2/deepLinkNews", NewsRoutes::detail);
        r.put("/api/news/open", NewsRoutes::open);
        r.put("/api/news/getShareUrl", NewsRoutes::shareUrl);
        r.put("/api/news/reportCount", NewsRoutes::reportCount);
        r.put("/api/news/uninterested", NewsRoutes::uninterested);
        r.put("/api/news/feedback", c -> report(c, "news_feedback"));
        r.put("/api/news/reportUntruth", c -> report(c, "untruth"));
        r.put("/api/news/aiFeedback", c -> report(c, "ai_feedback"));
        r.put("/api/interact/newsLike", NewsRoutes::like);
        r.put("/api/user/collection", c -> collect(c, true));
        r.put("/api/user/unCollection", c -> collect(c, false));
        r.put("/api/user/checkCollection", c -> {
            Store.UserRec u = c.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("is_favor", u.collections.containsKey(c.lng(0, "news_id")));
            return o;
        });
        r.put("/api/user/collectionList", NewsRoutes::collectionList);
        r.put("/api/news/v2/searchNewsInfo", NewsRoutes::search);
        // sources
        r.put("/api/news/mediaCategory", c -> {
            JsonObject cats = c.store.sectionObj("media_categories");
            JsonObject o = new JsonObject();
            o.add("top_list", Store.arr(cats, "top_list").deepCopy());
            o.add("list", Store.arr(cats, "list").deepCopy());
            return o;
        });
        r.put("/api/news/topMewsMediaList", NewsRoutes::topMedia);
        r.put("/api/news/mediaListBySequence", NewsRoutes::mediaBySequence);
        r.put("/api/user/followListBySequence", NewsRoutes::followListBySequence);
        r.put("/api/news/newsMediaPage", NewsRoutes::mediaPage);
        r.put("/api/news/searchMediaInfo", NewsRoutes::searchMedia);
        r.put("/api/user/follow", c -> follow(c, true));
        r.put("/api/user/unFollow", c -> follow(c, false));
        r.put("/api/sys/recommendNewsMedia", c -> report(c, "recommend_media"));
    }

    // ---- selection helpers -----------------------------------------------------------------

    /** Stories (not posts) this reader has not hidden, newest first. */
    static List<JsonObject> stories(Call c, Predicate<JsonObject> p) {
        Store.UserRec u = c.user;
        long maxTime = c.lng(0, "max_time", "maxTime");
        long max = maxTime > 100000000000L ? maxTime / 1000 : maxTime;
        return c.store.newsWhere(n -> {
            int t = Store.objType(n);
            if (t == POST || t == DISCUSS) {
                return false;
            }
            if (u != null && (u.uninterested.contains(Store.l(n, Wire.NEWS_ID))
                    || u.blockedMedia.contains(Store.i(n, "media_id")))) {
                return false;
            }
            if (max > 0 && Store.time(n) >= max) {
                return false;
            }
            return p.test(n);
        });
    }

    /** The general feed: all stories except history ones and the local ones of other cities. */
    static List<JsonObject> newest(Call c) {
        String city = c.user == null ? "" : Store.s(c.user.profile, "service_city_id");
        return stories(c, n -> !n.has("_history_md") && (Store.s(n, "_city").isEmpty() || Store.s(n, "_city").equals(city)));
    }

    static int hotScore(Store store, JsonObject n) {
        return Store.i(n, "read_count") + 3 * Store.i(n, "like_count") + 2 * Store.i(n, "share_count")
                + 5 * store.commentCount(Store.l(n, Wire.NEWS_ID));
    }

    static List<JsonObject> byHot(Store store, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparingInt((JsonObject n) -> hotScore(store, n)).reversed()
                .thenComparing(Comparator.comparingLong(Store::time).reversed()));
        return out;
    }

    static String userCity(Call c) {
        String city = c.str("service_city_id", "city_id", "serviceCityId");
        if (city.isEmpty() && c.user != null) {
            city = Store.s(c.user.profile, "service_city_id");
        }
        return city;
    }

    static Set<Integer> preferredCategories(Store.UserRec u) {
        Set<Integer> out = new LinkedHashSet<>();
        if (u == null) {
            return out;
        }
        JsonElement pc = u.profile.get("preference_categories");
        if (pc != null && pc.isJsonArray()) {
            for (JsonElement e : pc.getAsJsonArray()) {
                out.add(e.getAsInt());
            }
        }
        u.categoryInterest.entrySet().stream()
                .sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed())
                .limit(3).forEach(e -> out.add(e.getKey()));
        return out;
    }

    // ---- lists -------------------------------------------------------------------------------

    /**
     * For you: stories from followed sources and preferred categories first, then the rest,
     * each part newest first; unread before read.
     */
    static JsonElement forUser(Call c) {
        Store.UserRec u = c.user;
        Set<Integer> cats = preferredCategories(u);
        List<JsonObject> list = new ArrayList<>(newest(c));
        list.sort(Comparator.comparingInt((JsonObject n) -> {
            int score = 0;
            if (u != null && u.followedMedia.contains(Store.i(n, "media_id"))) {
                score -= 2;
            }
            if (cats.contains(Store.i(n, "category_id"))) {
                score -= 1;
            }
            if (u != null && u.readNews.contains(Store.l(n, Wire.NEWS_ID))) {
                score += 4;
            }
            return score;
        }).thenComparing(Comparator.comparingLong(Store::time).reversed()));
        return Wire.page(c, list, Wire.news(c.store, u), Wire.DEFAULT_PAGE);
    }

    /** Hot list (TopNewsResp: list and token): most read, liked and discussed first. */
    static JsonElement hot(Call c) {
        List<JsonObject> list = byHot(c.store, newest(c));
        JsonObject page = Wire.page(c, list, Wire.news(c.store, c.user), Wire.DEFAULT_PAGE);
        page.remove("next_page");
        return page;
    }

    /** Stories of the reader's city (or the city the request names), posts included. */
    static List<JsonObject> localList(Call c, String city) {
        Store.UserRec u = c.user;
        return c.store.newsWhere(n -> city.equals(Store.s(n, "_city"))
                && (u == null || !u.uninterested.contains(Store.l(n, Wire.NEWS_ID))));
    }

    static JsonElement local(Call c) {
        String city = userCity(c);
        return Wire.page(c, localList(c, city), Wire.news(c.store, c.user), Wire.DEFAULT_PAGE);
    }

    /** How many local stories are newer than the time the client last saw (all when none). */
    static JsonElement localCount(Call c) {
        String city = userCity(c);
        long since = c.lng(0, "time", "last_time", "max_time", "since");
        long s = since > 100000000000L ? since / 1000 : since;
        int count = 0;
        for (JsonObject n : localList(c, city)) {
            if (Store.time(n) > s) {
                count++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        return o;
    }

    /** A city's stories and posts; area3 narrows to one district when the stories name it. */
    static JsonElement cityNews(Call c) {
        String city = userCity(c);
        String area3 = c.str("area3");
        List<JsonObject> list = localList(c, city);
        if (!area3.isEmpty()) {
            List<JsonObject> narrowed = new ArrayList<>();
            for (JsonObject n : list) {
                if (area3.equalsIgnoreCase(Store.s(n, "_area3"))) {
                    narrowed.add(n);
                }
            }
            if (!narrowed.isEmpty()) {
                list = narrowed;
            }
        }
        return Wire.page(c, list, Wire.news(c.store, c.user), Wire.DEFAULT_PAGE);
    }

    /** Today's top stories of a channel: the last 24 hours by heat (all stories as fallback order). */
    static JsonElement dailyTop(Call c) {
        long dayAgo = System.currentTimeMillis() / 1000 - 24 * 3600;
        String channel = c.str("channel");
        List<JsonObject> list = byHot(c.store, stories(c, n -> Store.time(n) >= dayAgo && !n.has("_history_md")
                && (channel.isEmpty() || channel.equals(Store.s(n, "_channel")) || !isChannel(c.store, channel))));
        return Wire.page(c, list, Wire.news(c.store, c.user), Wire.DEFAULT_PAGE);
    }

    private static boolean isChannel(Store store, String channel) {
        for (JsonObject n : store.news) {
            if (channel.equals(Store.s(n, "_channel"))) {
                return true;
            }
        }
        return false;
    }

    /** This day in history: stories about the requested day (seconds or ms), nearest days next. */
    static JsonElement history(Call c) {
        long t = c.lng(System.currentTimeMillis() / 1000, "time");
        long secs = t > 100000000000L ? t / 1000 : t;
        if (secs <= 1) {
            secs = System.currentTimeMillis() / 1000;
        }
        LocalDate day = Instant.ofEpochSecond(secs).atZone(ZoneOffset.UTC).toLocalDate();
        int dayOfYear = MonthDay.from(day).atYear(2000).getDayOfYear();
        List<JsonObject> list = stories(c, n -> n.has("_history_md"));
        list.sort(Comparator.comparingInt((JsonObject n) -> {
            int d = MonthDay.parse("--" + Store.s(n, "_history_md")).atYear(2000).getDayOfYear();
            int diff = Math.abs(d - dayOfYear);
            return Math.min(diff, 366 - diff);
        }).thenComparingInt(n -> Store.i(n, "_history_year")));
        return Wire.page(c, list, Wire.news(c.store, c.user), Wire.DEFAULT_PAGE);
    }

    static JsonElement morningPaper(Call c) {
        long dayAgo = System.currentTimeMillis() / 1000 - 24 * 3600;
        List<JsonObject> list = byHot(c.store, stories(c, n -> Store.time(n) >= dayAgo && !n.has("_history_md")));
        JsonObject o = Wire.obj("list", Wire.list(list.subList(0, Math.min(5, list.size())), Wire.news(c.store, c.user)));
        o.addProperty("token", "");
        return o;
    }

    static JsonElement forWidget(Call c) {
        int count = c.num(6, "count", "size");
        List<JsonObject> list = newest(c);
        JsonObject o = Wire.obj("list", Wire.list(list.subList(0, Math.min(Math.max(1, count), list.size())),
                Wire.news(c.store, c.user)));
        o.addProperty("token", "");
        return o;
    }

    /** Stories to push: newest ones this reader has neither read nor been pushed yet. */
    static JsonElement forPush(Call c) {
        Store.UserRec u = c.requireUser();
        int count = c.num(3, "count", "size");
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject n : newest(c)) {
            long id = Store.l(n, Wire.NEWS_ID);
            if (!u.readNews.contains(id) && !u.pushed.contains(id)) {
                picked.add(n);
                if (picked.size() >= count) {
                    break;
                }
            }
        }
        for (JsonObject n : picked) {
            u.pushed.add(Store.l(n, Wire.NEWS_ID));
        }
        JsonObject o = Wire.obj("list", Wire.list(picked, Wire.news(c.store, u)));
        o.addProperty("token", "");
        o.addProperty("next_page", 1);
        return o;
    }

    /** A special (a topic followed as a series): stories with the topic id, or all topics' stories. */
    static JsonElement special(Call c) {
        String topic = c.str("topic_id", "special_id", "id");
        List<JsonObject> list = stories(c, n -> topic.isEmpty() ? !Store.s(n, "topic_id").isEmpty()
                : topic.equals(Store.s(n, "topic_id")));
        return Wire.page(c, list, Wire.news(c.store, c.user), Wire.DEFAULT_PAGE);
    }

    static JsonElement preference(Call c) {
        int cat = c.num(0, "category_id", "cid");
        List<JsonObject> list = stories(c, n -> cat == 0 || Store.i(n, "category_id") == cat);
        return Wire.page(c, list, Wire.news(c.store, c.user), Wire.DEFAULT_PAGE);
    }

    static JsonElement followNews(Call c) {
        Store.UserRec u = c.requireUser();
        List<JsonObject> list = stories(c, n -> u.followedMedia.contains(Store.i(n, "media_id")));
        return Wire.page(c, list, Wire.news(c.store, u), Wire.DEFAULT_PAGE);
    }

    /**
     * More stories below a story: type 1 local (city), 2 preference (cid), 4 source (media_id),
     * 5 search (key_word); any other type gives the hot list.
     */
    static JsonElement recommend(Call c) {
        int type = c.num(0, "type");
        List<JsonObject> list;
        switch (type) {
            case 1: {
                String city = c.str("city");
                String id = city.isEmpty() ? userCity(c) : PlaceRoutes.cityIdByName(c.store, city, userCity(c));
                list = localList(c, id);
                break;
            }
            case 2: {
                int cid = c.num(0, "cid", "category_id");
                list = stories(c, n -> cid == 0 || Store.i(n, "category_id") == cid);
                break;
            }
            case 4: {
                int mediaId = c.num(0, "media_id");
                list = stories(c, n -> Store.i(n, "media_id") == mediaId);
                break;
            }
            case 5: {
                String q = c.str("key_word", "keyword");
                list = stories(c, n -> Store.matches(n, q, "title", "content", "tags", "media_name"));
                break;
            }
            default:
                list = byHot(c.store, newest(c));
        }
        return Wire.page(c, list, Wire.news(c.store, c.user), 10);
    }

    /** Stories for the pop-up after a story: same category first, unread, not the story itself. */
    static JsonElement popupRecommend(Call c) {
        long id = c.lng(0, "news_id");
        int count = Math.max(1, c.num(5, "count"));
        JsonObject current = c.store.newsById.get(id);
        int cat = c.num(current == null ? 0 : Store.i(current, "category_id"), "category_id");
        Store.UserRec u = c.user;
        List<JsonObject> list = stories(c, n -> Store.l(n, Wire.NEWS_ID) != id && !n.has("_history_md")
                && (u == null || !u.readNews.contains(Store.l(n, Wire.NEWS_ID))));
        list.sort(Comparator.comparingInt((JsonObject n) -> cat != 0 && Store.i(n, "category_id") == cat ? 0 : 1)
                .thenComparing(Comparator.comparingLong(Store::time).reversed()));
        JsonObject o = Wire.obj("list", Wire.list(list.subList(0, Math.min(count, list.size())), Wire.news(c.store, u)));
        o.addProperty("token", "");
        o.addProperty("next_page", 1);
        return o;
    }

    /** Related stories: the most shared tags, then the same category, then the same source. */
    static List<JsonObject> relatedTo(Call c, JsonObject story, int count) {
        long id = Store.l(story, Wire.NEWS_ID);
        Set<String> tags = tags(story);
        int cat = Store.i(story, "category_id");
        int media = Store.i(story, "media_id");
        List<JsonObject> list = stories(c, n -> Store.l(n, Wire.NEWS_ID) != id && !n.has("_history_md"));
        list.sort(Comparator.comparingInt((JsonObject n) -> {
            int score = 0;
            for (String t : tags(n)) {
                if (tags.contains(t)) {
                    score -= 3;
                }
            }
            if (Store.i(n, "category_id") == cat) {
                score -= 2;
            }
            if (Store.i(n, "media_id") == media) {
                score -= 1;
            }
            return score;
        }).thenComparing(Comparator.comparingLong(Store::time).reversed()));
        return list.subList(0, Math.min(count, list.size()));
    }

    static Set<String> tags(JsonObject n) {
        Set<String> out = new LinkedHashSet<>();
        for (String t : Store.s(n, "tags").split(",")) {
            if (!t.trim().isEmpty()) {
                out.add(t.trim().toLowerCase());
            }
        }
        return out;
    }

    static JsonElement related(Call c) {
        JsonObject story = c.store.newsOrThrow(c.lng(0, "news_id"));
        int count = Math.max(1, c.num(6, "count", "size"));
        return Wire.obj("list", Wire.list(relatedTo(c, story, count), Wire.news(c.store, c.user)));
    }

    /** Stories for reading offline: the newest ones with their whole text. */
    static JsonElement download(Call c) {
        int count = Math.max(1, Math.min(Wire.MAX_PAGE, c.num(20, "count", "size")));
        List<JsonObject> list = newest(c);
        list = list.subList(0, Math.min(count, list.size()));
        JsonArray out = new JsonArray();
        for (JsonObject n : list) {
            out.add(full(c, n));
        }
        JsonObject o = Wire.obj("list", out);
        o.addProperty("token", "");
        o.addProperty("next_page", 1);
        return o;
    }

    // ---- one story -----------------------------------------------------------------------

    /** A story with its whole text (HTML) in full_content; content stays the plain text the lists give. */
    static JsonObject full(Call c, JsonObject n) {
        JsonObject out = Wire.news(c.store, c.user, n);
        String full = Store.s(n, "_full");
        if (!full.isEmpty()) {
            out.addProperty("full_content", full);
            out.addProperty("content_total_length", full.length());
        }
        return out;
    }

    /** Detail: counts a read and answers {"news": story with its whole text}. */
    static JsonElement detail(Call c) {
        long id = c.lng(0, "news_id", "id", "newsId");
        JsonObject n = c.store.newsOrThrow(id);
        Store.inc(n, "read_count", 1);
        if (c.user != null) {
            c.user.readNews.add(id);
        }
        return Wire.obj("news", full(c, n));
    }

    static JsonElement open(Call c) {
        long id = c.lng(0, "news_id", "id");
        JsonObject n = c.store.newsOrThrow(id);
        if (c.user != null && c.user.readNews.add(id)) {
            Store.inc(n, "read_count", 1);
        }
        return null;
    }

    static JsonElement shareUrl(Call c) {
        long id = c.lng(0, "news_id", "id");
        JsonObject n = c.store.newsOrThrow(id);
        Store.inc(n, "share_count", 1);
        String base = Store.s(c.store.sectionObj("config"), "_share_base");
        JsonObject o = new JsonObject();
        o.addProperty("url", (base.isEmpty() ? "https://share.news.example/n/" : base) + id);
        return o;
    }

    /** A session's reads and shares: counts go onto the stories. */
    static JsonElement reportCount(Call c) {
        for (JsonElement e : c.array("read_list")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject n = c.store.newsById.get(Store.l(item, Wire.NEWS_ID));
            if (n != null) {
                Store.inc(n, "read_count", Math.max(1, Store.i(item, "count")));
                if (c.user != null) {
                    c.user.readNews.add(Store.l(item, Wire.NEWS_ID));
                }
            }
        }
        for (JsonElement e : c.array("share_list")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject n = c.store.newsById.get(Store.l(item, Wire.NEWS_ID));
            if (n != null) {
                Store.inc(n, "share_count", Math.max(1, Store.i(item, "count")));
            }
        }
        return null;
    }

    /** Hides a story (or, with media_id and no news_id, a whole source) from this reader's lists. */
    static JsonElement uninterested(Call c) {
        Store.UserRec u = c.requireUser();
        long id = c.lng(0, "news_id", "id");
        if (id != 0) {
            c.store.newsOrThrow(id);
            u.uninterested.add(id);
        } else if (c.has("media_id")) {
            u.blockedMedia.add(c.num(0, "media_id"));
        } else {
            throw Call.bad("no news_id");
        }
        return null;
    }

    /** Feedback and reports are kept (Store.reports) with who sent them. */
    static JsonElement report(Call c, String kind) {
        JsonObject r = c.body.deepCopy();
        r.addProperty("_kind", kind);
        r.addProperty("_user", c.user == null ? 0 : c.user.id);
        r.addProperty("_time", System.currentTimeMillis() / 1000);
        c.store.reports.add(r);
        return null;
    }

    /** Like or unlike ("cancel" = "1") a story. */
    static JsonElement like(Call c) {
        Store.UserRec u = c.requireUser();
        long id = c.lng(0, "news_id");
        JsonObject n = c.store.newsOrThrow(id);
        boolean cancel = "1".equals(c.str("cancel")) || "0".equals(c.str("like", "is_like"));
        if (cancel) {
            if (u.likedNews.remove(id)) {
                Store.inc(n, "like_count", -1);
            }
        } else if (u.likedNews.add(id)) {
            Store.inc(n, "like_count", 1);
        }
        return null;
    }

    static JsonElement collect(Call c, boolean add) {
        Store.UserRec u = c.requireUser();
        long id = c.lng(0, "news_id");
        if (add) {
            c.store.newsOrThrow(id);
            u.collections.remove(id);
            u.collections.put(id, System.currentTimeMillis() / 1000);
        } else {
            u.collections.remove(id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("favor_count", u.collections.size());
        return o;
    }

    /** Saved stories, last saved first. */
    static JsonElement collectionList(Call c) {
        Store.UserRec u = c.requireUser();
        List<JsonObject> list = new ArrayList<>();
        List<Long> ids = new ArrayList<>(u.collections.keySet());
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject n = c.store.newsById.get(ids.get(i));
            if (n != null && !n.has("_deleted")) {
                list.add(n);
            }
        }
        return Wire.page(c, list, Wire.news(c.store, u), Wire.DEFAULT_PAGE);
    }

    /** Stories whose title, text, tags or source contain every word of the key word. */
    static JsonElement search(Call c) {
        String q = c.str("key_word", "keyword", "keywords", "query", "word");
        if (q.trim().isEmpty()) {
            throw Call.bad("empty key word");
        }
        List<JsonObject> list = stories(c, n -> Store.matches(n, q, "title", "content", "tags", "media_name", "summary"));
        return Wire.page(c, list, Wire.news(c.store, c.user), Wire.DEFAULT_PAGE);
    }

    // ---- sources -------------------------------------------------------------------------

    static List<JsonObject> visibleMedia(Call c, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : c.store.media) {
            if (Store.i(m, "status") != 0 && p.test(m)) {
                out.add(m);
            }
        }
        return out;
    }

    /** Top sources: recommended first (in their recommended order), then by followers. */
    static JsonElement topMedia(Call c) {
        List<JsonObject> list = visibleMedia(c, m -> true);
        list.sort(Comparator.comparingInt((JsonObject m) -> Store.i(m, "recommend") == 1 ? 0 : 1)
                .thenComparingInt(m -> Store.i(m, Wire.MEDIA_RECOMMEND_ORDER))
                .thenComparing(Comparator.comparingInt((JsonObject m) -> Store.i(m, "_followers")).reversed()));
        return Wire.page(c, list, Wire.media(c.user), Wire.DEFAULT_PAGE);
    }

    /**
     * Sources changed after a sequence number (the client's last sync: the highest "sequence" of
     * the sources it holds), optionally of one category.
     */
    static JsonElement mediaBySequence(Call c) {
        long seq = c.lng(0, "sequence", "seq");
        int cat = c.num(0, "category_id", "categoryId");
        List<JsonObject> list = visibleMedia(c, m -> Store.l(m, Wire.MEDIA_SEQUENCE) > seq
                && (cat == 0 || Store.i(m, Wire.MEDIA_CATEGORY) == cat || Store.i(m, Wire.MEDIA_CATEGORY_TOP) == cat));
        return Wire.obj("list", Wire.list(list, Wire.media(c.user)));
    }

    static JsonElement followListBySequence(Call c) {
        Store.UserRec u = c.requireUser();
        List<JsonObject> list = new ArrayList<>();
        for (int id : u.followedMedia) {
            JsonObject m = c.store.mediaById.get(id);
            if (m != null) {
                list.add(m);
            }
        }
        return Wire.obj("list", Wire.list(list, Wire.media(u)));
    }

    /** A source's page: one page of its stories, newest first. */
    static JsonElement mediaPage(Call c) {
        int id = c.num(0, "media_id");
        c.store.mediaOrThrow(id);
        List<JsonObject> list = stories(c, n -> Store.i(n, "media_id") == id);
        // NewsMediaPageRsp is the list alone; page and size pick the slice.
        return Wire.obj("list", Wire.page(c, list, Wire.news(c.store, c.user), Wire.DEFAULT_PAGE).get("list"));
    }

    static JsonElement searchMedia(Call c) {
        String q = c.str("key_word", "keyword", "name", "query");
        List<JsonObject> list = visibleMedia(c, m -> Store.matches(m, q, Wire.MEDIA_NAME, "about", Wire.MEDIA_HOME));
        return Wire.page(c, list, Wire.media(c.user), Wire.DEFAULT_PAGE);
    }

    static JsonElement follow(Call c, boolean on) {
        Store.UserRec u = c.requireUser();
        int id = c.num(0, "media_id");
        JsonObject m = c.store.mediaOrThrow(id);
        boolean changed = on ? u.followedMedia.add(id) : u.followedMedia.remove(id);
        if (changed) {
            Store.inc(m, "_followers", on ? 1 : -1);
            u.followSequence++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("follow_count", u.followedMedia.size());
        return o;
    }
}
