// Part of the news server stand-in (see NewsServer): the trends lists, worked out from the stories'
// tags and how much they are read, liked and discussed.
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TrendRoutes {
    private TrendRoutes() {
    }

    static void register(Map<String, NewsServer.Route> r) {
        r.put("/api/news/trends/time", TrendRoutes::time);
        r.put("/api/news/trends/daily", TrendRoutes::daily);
    }

    /** Stories grouped by tag, hottest first; each tag gives one group. */
    private static Map<String, List<JsonObject>> groups(List<JsonObject> stories) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject n : stories) {
            for (String tag : NewsRoutes.tags(n)) {
                out.computeIfAbsent(tag, k -> new ArrayList<>()).add(n);
            }
        }
        return out;
    }

    /** Real-time trends of a category ("cat": "all" or a category id), at most "take" groups. */
    static JsonElement time(Call c) {
        String cat = c.str("cat");
        int take = Math.max(1, c.num(20, "take"));
        List<JsonObject> list = NewsRoutes.byHot(c.store, NewsRoutes.newest(c));
        if (!cat.isEmpty() && !"all".equals(cat)) {
            list.removeIf(n -> !cat.equals(String.valueOf(Store.i(n, "category_id"))));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : groups(list).entrySet()) {
            if (out.size() >= take) {
                break;
            }
            JsonObject g = new JsonObject();
            JsonArray keywords = new JsonArray();
            keywords.add(new JsonPrimitive(e.getKey()));
            g.add("keyword_list", keywords);
            g.add("list", Wire.list(e.getValue(), Wire.news(c.store, c.user)));
            out.add(g);
        }
        return Wire.obj("keywords_list", out);
    }

    /** The last day's tags, hottest first, each with its summed heat and its stories. */
    static JsonElement daily(Call c) {
        long dayAgo = System.currentTimeMillis() / 1000 - 24 * 3600;
        List<JsonObject> list = new ArrayList<>(NewsRoutes.newest(c));
        list.removeIf(n -> Store.time(n) < dayAgo);
        List<Map.Entry<String, List<JsonObject>>> entries = new ArrayList<>(groups(NewsRoutes.byHot(c.store, list)).entrySet());
        entries.sort((a, b) -> Long.compare(heat(c, b.getValue()), heat(c, a.getValue())));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : entries) {
            JsonObject g = new JsonObject();
            g.addProperty("keywords", e.getKey());
            g.addProperty("hot", heat(c, e.getValue()));
            g.add("list", Wire.list(e.getValue(), Wire.news(c.store, c.user)));
            out.add(g);
        }
        return Wire.obj("keywords_list", out);
    }

    private static long heat(Call c, List<JsonObject> stories) {
        long sum = 0;
        for (JsonObject n : stories) {
            sum += NewsRoutes.hotScore(c.store, n);
        }
        return sum;
    }
}
