package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.function.Function;

/**
 * Stand-in news server: key names of the wire format that the server itself reads or writes
 * (the rest of an item's keys come from the seed as they are), and the per-reader views of items.
 */
final class Wire {
    private Wire() {
    }

    // News (model.News)
    static final String NEWS_ID = "news_id";
    // News sources (model.NewsMedia)
    static final String MEDIA_ID = "media_id";
    static final String MEDIA_FOLLOW = "follow";
    static final String MEDIA_FOLLOW_VALUE = "follow_value";
    static final String MEDIA_NAME = "name";
    static final String MEDIA_CATEGORY = "category_id";
    static final String MEDIA_CATEGORY_TOP = "category_top_id";
    static final String MEDIA_SEQUENCE = "sequence";
    static final String MEDIA_RECOMMEND_ORDER = "recommend_order_num";
    static final String MEDIA_HOME = "home_url";
    // Cities (model.City)
    static final String CITY_ID = "service_city_id";
    static final String CITY_NAME = "city_name";
    static final String CITY_NAME_ASCII = "city_name_ascii";
    static final String CITY_STATE = "state_name";
    static final String CITY_STATE_ASCII = "state_name_ascii";
    static final String CITY_ISO = "iso";
    static final String CITY_COUNTRY = "country";
    static final String CITY_LAT = "lat";
    static final String CITY_LNG = "lng";
    static final String CITY_ADMIN = "admin_code";
    static final String CITY_POSTAL = "postal_code";

    static final int DEFAULT_PAGE = 20;
    static final int MAX_PAGE = 50;

    /** A story as this reader sees it: their like, their follow of its source, current counts. */
    static JsonObject news(Store store, Store.UserRec u, JsonObject n) {
        JsonObject out = Store.publicCopy(n);
        long id = Store.l(n, NEWS_ID);
        out.addProperty("is_liked", u != null && u.likedNews.contains(id) ? 1 : 0);
        int mediaId = Store.i(n, "media_id");
        out.addProperty("followed", u != null && u.followedMedia.contains(mediaId) ? 1 : 0);
        out.addProperty("comment_count", store.commentCount(id));
        // Lists carry the summary; the whole text comes with the detail call.
        return out;
    }

    static Function<JsonObject, JsonObject> news(Store store, Store.UserRec u) {
        return n -> news(store, u, n);
    }

    /** A source as this reader sees it (follow state, follower count). */
    static JsonObject media(Store.UserRec u, JsonObject m) {
        JsonObject out = Store.publicCopy(m);
        int follow = u != null && u.followedMedia.contains(m.get(MEDIA_ID).getAsInt()) ? 1 : 0;
        out.addProperty(MEDIA_FOLLOW, follow);
        out.addProperty(MEDIA_FOLLOW_VALUE, follow);
        return out;
    }

    static Function<JsonObject, JsonObject> media(Store.UserRec u) {
        return m -> media(u, m);
    }

    static JsonArray list(List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(view.apply(o));
        }
        return a;
    }

    /**
     * One page of items as PageResponse: {"list", "token", "next_page"}. The request names the
     * page either by token (the one the last page returned; "" for the first) or by page number
     * (page / page_no, from 1; 0 counts as 1), and its size by size / page_size / count.
     * token is "" and next_page equals the requested page when nothing follows.
     */
    static JsonObject page(Call c, List<JsonObject> items, Function<JsonObject, JsonObject> view, int defSize) {
        int size = c.num(defSize, "size", "page_size", "count", "limit");
        if (size <= 0) {
            size = defSize;
        }
        size = Math.min(size, MAX_PAGE);
        String token = c.str("token", "req_token");
        boolean byPage = token.isEmpty() && c.has("page", "page_no", "pageNo");
        int page = Math.max(1, c.num(1, "page", "page_no", "pageNo"));
        int offset = 0;
        if (!token.isEmpty()) {
            offset = parseToken(token);
        } else if (byPage) {
            offset = (page - 1) * size;
        }
        if (!byPage) {
            page = offset / size + 1;
        }
        int from = Math.min(offset, items.size());
        int to = Math.min(from + size, items.size());
        boolean more = to < items.size();
        JsonObject out = new JsonObject();
        out.add("list", list(items.subList(from, to), view));
        out.addProperty("token", more ? "o" + to : "");
        out.addProperty("next_page", more ? page + 1 : page);
        return out;
    }

    static int parseToken(String token) {
        try {
            return Math.max(0, Integer.parseInt(token.startsWith("o") ? token.substring(1) : token));
        } catch (NumberFormatException e) {
            throw Call.bad("unknown page token");
        }
    }

    static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static JsonObject obj(String key, Number value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
