package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in news server: cities (search, by position), local services and offers of a city, and
 * the weather of a city (current, today by hour, next days, alerts, backgrounds).
 */
final class PlaceRoutes {
    private PlaceRoutes() {
    }

    static void register(Map<String, NewsServer.Route> r) {
        r.put("/api/city/search", PlaceRoutes::search);
        r.put("/api/city/location", c -> Wire.obj("list", Wire.list(nearest(c, 1), Store::publicCopy)));
        r.put("/api/city/locationList", c -> Wire.obj("list", Wire.list(nearest(c, 10), Store::publicCopy)));
        r.put("/api/city/feedback", c -> NewsRoutes.report(c, "city_feedback"));
        r.put("/api/local/serviceList", PlaceRoutes::services);
        r.put("/api/local/checkNewData", PlaceRoutes::services);
        r.put("/api/local/consumeCategory", PlaceRoutes::consumeCategories);
        r.put("/api/local/consumeList", PlaceRoutes::consumeList);
        r.put("/api/weather/v2/detail", PlaceRoutes::weather);
        r.put("/api/weather/alerts", PlaceRoutes::alerts);
        r.put("/api/weather/bgImgList", c -> Wire.obj("list", c.store.section("weather_backgrounds").deepCopy()));
    }

    // ---- cities --------------------------------------------------------------------------

    static JsonObject cityById(Store store, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonObject c : store.cities) {
            if (id.equals(Store.s(c, Wire.CITY_ID))) {
                return c;
            }
        }
        return null;
    }

    /** The id of the city named "City" or "City,State" (ASCII or local name), else the fallback. */
    static String cityIdByName(Store store, String name, String fallback) {
        String[] parts = name.split(",");
        String city = parts.length == 0 ? "" : parts[0].trim();
        for (JsonObject c : store.cities) {
            if (city.equalsIgnoreCase(Store.s(c, Wire.CITY_NAME_ASCII)) || city.equalsIgnoreCase(Store.s(c, Wire.CITY_NAME))) {
                return Store.s(c, Wire.CITY_ID);
            }
        }
        return fallback;
    }

    /** Cities whose name, state or country starts with (or contains) the words typed. */
    static JsonElement search(Call c) {
        String q = c.str("key_word", "keyword", "name", "city", "query", "word").trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            throw Call.bad("empty key word");
        }
        String country = c.str("country", "iso");
        List<JsonObject> starts = new ArrayList<>();
        List<JsonObject> contains = new ArrayList<>();
        for (JsonObject city : c.store.cities) {
            if (!country.isEmpty() && !country.equalsIgnoreCase(Store.s(city, Wire.CITY_ISO))) {
                continue;
            }
            String name = Store.s(city, Wire.CITY_NAME_ASCII).toLowerCase(Locale.ROOT);
            String local = Store.s(city, Wire.CITY_NAME).toLowerCase(Locale.ROOT);
            if (name.startsWith(q) || local.startsWith(q)) {
                starts.add(city);
            } else if (Store.matches(city, q, Wire.CITY_NAME, Wire.CITY_NAME_ASCII, Wire.CITY_STATE,
                    Wire.CITY_STATE_ASCII, Wire.CITY_COUNTRY)) {
                contains.add(city);
            }
        }
        starts.addAll(contains);
        return Wire.obj("list", Wire.list(starts, Store::publicCopy));
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Cities nearest the position; a locality the device named comes first when it is known. */
    static List<JsonObject> nearest(Call c, int count) {
        double lat = c.dbl(Double.NaN, "lat", "latitude");
        double lng = c.dbl(Double.NaN, "lng", "lon", "longitude");
        String locality = c.str("locality");
        List<JsonObject> list = new ArrayList<>(c.store.cities);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            throw Call.bad("no position");
        }
        list.sort(Comparator.comparingInt((JsonObject city) -> !locality.isEmpty()
                        && (locality.equalsIgnoreCase(Store.s(city, Wire.CITY_NAME))
                        || locality.equalsIgnoreCase(Store.s(city, Wire.CITY_NAME_ASCII))) ? 0 : 1)
                .thenComparingDouble(city -> distanceKm(lat, lng,
                        city.get(Wire.CITY_LAT).getAsDouble(), city.get(Wire.CITY_LNG).getAsDouble())));
        return list.subList(0, Math.min(count, list.size()));
    }

    static String cityOf(Call c) {
        String id = c.str("service_city_id", "city_id");
        if (id.isEmpty()) {
            id = cityIdByName(c.store, c.str("city"), "");
        }
        if (id.isEmpty() && c.user != null) {
            id = Store.s(c.user.profile, "service_city_id");
        }
        return id;
    }

    static boolean forCity(JsonObject item, String cityId) {
        String only = Store.s(item, "_city");
        return only.isEmpty() || only.equals(cityId);
    }

    /** The city's local services: those of the city, then those offered everywhere. */
    static JsonElement services(Call c) {
        String city = cityOf(c);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.store.section("local_services")) {
            if (forCity(e.getAsJsonObject(), city)) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingInt(o -> Store.s(o, "_city").isEmpty() ? 1 : 0));
        return Wire.obj("list", Wire.list(list, Store::publicCopy));
    }

    static JsonElement consumeCategories(Call c) {
        String city = cityOf(c);
        JsonObject sec = c.store.sectionObj("consume");
        JsonArray cats = new JsonArray();
        for (JsonElement e : Store.arr(sec, "categories")) {
            int type = Store.i(e.getAsJsonObject(), "type");
            // A category is offered where the city has offers of it.
            for (JsonElement o : Store.arr(sec, "offers")) {
                if (Store.i(o.getAsJsonObject(), "_type") == type && forCity(o.getAsJsonObject(), city)) {
                    cats.add(e.deepCopy());
                    break;
                }
            }
        }
        JsonObject out = Wire.obj("list", cats);
        out.addProperty("inlet_image", Store.s(sec, "inlet_image"));
        return out;
    }

    /**
     * One page (10) of a category's offers in the city; recommended ones on the first page. Pages
     * count from 0, as the app asks; the last page names itself as the next one.
     */
    static JsonElement consumeList(Call c) {
        String city = cityOf(c);
        int type = c.num(0, "type");
        int page = Math.max(0, c.num(0, "page", "page_no"));
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> recommended = new ArrayList<>();
        for (JsonElement e : Store.arr(c.store.sectionObj("consume"), "offers")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.i(o, "_type") == type && forCity(o, city)) {
                all.add(o);
                if (Store.i(o, "_recommend") == 1) {
                    recommended.add(o);
                }
            }
        }
        int size = 10;
        int from = Math.min(page * size, all.size());
        int to = Math.min(from + size, all.size());
        JsonObject out = Wire.obj("list", Wire.list(all.subList(from, to), Store::publicCopy));
        out.add("recommend_list", Wire.list(page == 0 ? recommended : new ArrayList<>(), Store::publicCopy));
        out.addProperty("next_page_no", to < all.size() ? page + 1 : page);
        return out;
    }

    // ---- weather -------------------------------------------------------------------------

    /** The weather record of the city the request names, else of the seeded city nearest its position. */
    static JsonObject weatherFor(Call c) {
        JsonObject all = c.store.sectionObj("weather");
        String city = c.str("city", "key");
        String id = cityIdByName(c.store, city, "");
        if (!id.isEmpty() && all.has(id)) {
            return withId(all.getAsJsonObject(id), id);
        }
        double lat = c.dbl(Double.NaN, "lat");
        double lon = c.dbl(Double.NaN, "lon", "lng");
        if (Double.isNaN(lat) || Double.isNaN(lon)) {
            throw Call.bad("no city or position");
        }
        String best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject cty : c.store.cities) {
            String cid = Store.s(cty, Wire.CITY_ID);
            if (!all.has(cid)) {
                continue;
            }
            double km = distanceKm(lat, lon, cty.get(Wire.CITY_LAT).getAsDouble(), cty.get(Wire.CITY_LNG).getAsDouble());
            if (km < bestKm) {
                bestKm = km;
                best = cid;
            }
        }
        if (best == null) {
            throw Call.notFound("weather");
        }
        return withId(all.getAsJsonObject(best), best);
    }

    private static JsonObject withId(JsonObject w, String id) {
        JsonObject o = w.deepCopy();
        o.addProperty("_id", id);
        return o;
    }

    /** Whether a time (seconds) is night (before 6:00 or from 19:00) in the time zone. */
    static boolean night(long dt, String timezone) {
        int hour = java.time.Instant.ofEpochSecond(dt).atZone(zoneOf(timezone)).getHour();
        return hour < 6 || hour >= 19;
    }

    /** The named time zone, or UTC for a name that is missing or unknown. */
    static java.time.ZoneId zoneOf(String timezone) {
        try {
            return java.time.ZoneId.of(timezone);
        } catch (RuntimeException e) {
            return java.time.ZoneOffset.UTC;
        }
    }

    /** Seeded points, one per step from the start time, dated (dt, seconds) and marked day or night. */
    static JsonArray timed(JsonArray points, long start, int stepHours, String timezone) {
        JsonArray out = new JsonArray();
        int k = 0;
        for (JsonElement e : points) {
            JsonObject p = Store.publicCopy(e.getAsJsonObject());
            long dt = start + (long) k * stepHours * 3600;
            p.addProperty("dt", dt);
            p.addProperty("is_night", stepHours < 24 && night(dt, timezone));
            out.add(p);
            k++;
        }
        return out;
    }

    /**
     * {"detail": {"id", "version", "timezone", "current", "today_list", "next_list"}}: the current
     * hour, the coming hours and the coming days of the seeded record, dated from now.
     */
    static JsonElement weather(Call c) {
        JsonObject w = weatherFor(c);
        long now = System.currentTimeMillis() / 1000;
        long hour = now - now % 3600;
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.s(w, "_id"));
        d.addProperty("version", Store.i(w, "version"));
        d.addProperty("timezone", Store.s(w, "timezone"));
        String tz = Store.s(w, "timezone");
        // The coming days start at midnight in the city, so the second one is tomorrow there.
        long day = java.time.LocalDate.now(zoneOf(tz)).atStartOfDay(zoneOf(tz)).toEpochSecond();
        JsonObject current = Store.publicCopy(Store.obj(w, "current"));
        current.addProperty("dt", now);
        current.addProperty("is_night", night(now, tz));
        d.add("current", current);
        d.add("today_list", timed(Store.arr(w, "hourly"), hour, 1, tz));
        d.add("next_list", timed(Store.arr(w, "daily"), day, 24, tz));
        return Wire.obj("detail", d);
    }

    static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Alerts of the city that are in force now (seeded with start/end hours from now). */
    static JsonElement alerts(Call c) {
        JsonObject w = weatherFor(c);
        long now = System.currentTimeMillis() / 1000;
        JsonArray alerts = new JsonArray();
        for (JsonElement e : Store.arr(w, "alerts")) {
            JsonObject a = Store.publicCopy(e.getAsJsonObject());
            JsonObject src = e.getAsJsonObject();
            long start = (now - now % 3600) + Store.l(src, "_start_h") * 3600;
            a.addProperty("start_time", start);
            a.addProperty("end_time", (now - now % 3600) + Store.l(src, "_end_h") * 3600);
            a.addProperty("md5", md5(Store.s(w, "_id") + "|" + Store.s(a, "title") + "|" + start));
            alerts.add(a);
        }
        JsonObject o = Wire.obj("alerts", alerts);
        o.addProperty("id", Store.s(w, "_id"));
        o.addProperty("version", Store.i(w, "version"));
        return o;
    }
}
