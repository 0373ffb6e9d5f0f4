/*
 * Maps each user and pay route path to a handler that takes a Call; most handlers find the
 * signed-in reader through requireUser, change that reader's record in the Store, and answer null,
 * an empty object or a JSON view. The info, updateUserType and sign-in answers all build their
 * reader object with profile. Before issuing a token, init and thirdLogin link devices and outside
 * accounts to readers through the deviceUsers and thirdUsers keys.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in news server: sign-in, the reader's profile, city, followed cities, topics and power
 * (VIP is never granted: the power answer is always "not VIP").
 */
final class UserRoutes {
    private UserRoutes() {
    }

    static void register(Map<String, NewsServer.Route> r) {
        r.put("/api/enter/init", UserRoutes::init);
        r.put("/api/user/thirdLogin", UserRoutes::thirdLogin);
        r.put("/api/user/logout", c -> {
            c.store.revokeTokens(c.requireUser());
            return null;
        });
        r.put("/api/user/info", c -> Wire.obj("user", profile(c.store, c.requireUser())));
        r.put("/api/user/homePage", UserRoutes::homePage);
        r.put("/api/user/updateUserInfo", UserRoutes::updateUserInfo);
        r.put("/api/user/updateUserType", c -> {
            Store.UserRec u = c.requireUser();
            u.userType = c.num(u.userType, "type", "user_type");
            return Wire.obj("user", profile(c.store, u));
        });
        r.put("/api/user/updateUserChannel", c -> {
            Store.UserRec u = c.requireUser();
            u.channel = c.str("channel", "media_source", "campaign");
            return null;
        });
        r.put("/api/user/active", c -> {
            c.requireUser().lastActive = System.currentTimeMillis() / 1000;
            return null;
        });
        r.put("/api/user/fcmToken", c -> {
            c.requireUser().fcmToken = c.str("token", "fcm_token", "push_token");
            return null;
        });
        r.put("/api/user/updateCity", UserRoutes::updateCity);
        r.put("/api/user/noticeSettings", UserRoutes::noticeSettings);
        r.put("/api/user/followCityV2", UserRoutes::followCities);
        r.put("/api/user/followCityListV2", UserRoutes::followedCities);
        r.put("/api/user/newsPreferences", UserRoutes::newsPreferences);
        r.put("/api/user/updatePreference", UserRoutes::updatePreference);
        r.put("/api/user/getUserPreferences", c -> Wire.obj("list", topics(c.requireUser())));
        r.put("/api/user/delUserPreferences", UserRoutes::deletePreference);
        r.put("/api/pay/getUserPower", c -> Wire.obj("user_power", power()));
        r.put("/api/pay/queryPayGoods", c -> Wire.obj("list", c.store.section("pay_goods").deepCopy()));
    }

    /** What the server answers for power: nobody is VIP here (no purchase is ever verified). */
    static JsonObject power() {
        JsonObject p = new JsonObject();
        p.addProperty("is_vip", false);
        return p;
    }

    /** The User wire object of a reader, with their current counts. */
    static final String[] USER_TEXT = {"account_third_id", "app_language", "last_country", "service_city_id", "city",
        "user_city_show", "city_name", "state_name", "city_name_ascii", "state_name_ascii", "admin_code", "postal_code"};

    /** The reader's message switches (noticeConf); each is on (1) until turned off. */
    static final String[] NOTICE_SWITCHES = {"comment_notice", "like_notice", "like_content_notice", "reply_notice", "refer_notice"};

    /** Another reader's public page ("user_id"): id, name and picture. */
    static JsonElement homePage(Call c) {
        long id = c.lng(0, "user_id");
        Store.UserRec u = c.store.users.get(id);
        if (u == null) {
            throw Call.notFound("user " + id);
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", u.id);
        p.addProperty("name", Store.s(u.profile, "_nickname"));
        p.addProperty("avatar", Store.s(u.profile, "_photo"));
        return p;
    }

    static JsonObject profile(Store store, Store.UserRec u) {
        JsonObject p = Store.publicCopy(u.profile);
        p.addProperty("id", u.id);
        for (String k : USER_TEXT) {
            if (!p.has(k)) {
                p.addProperty(k, "");
            }
        }
        for (String k : new String[] {"lat", "lon"}) {
            if (!p.has(k) || Store.s(p, k).isEmpty()) {
                p.addProperty(k, "0");
            }
        }
        if (!p.has("is_new")) {
            p.addProperty("is_new", false);
        }
        p.addProperty("favor_count", u.collections.size());
        p.addProperty("nickname", Store.s(u.profile, "_nickname"));
        p.addProperty("join_time", u.joinTime);
        for (String k : NOTICE_SWITCHES) {
            JsonElement on = u.noticeConfig.get(k);
            p.addProperty(k, on == null ? 1 : on.getAsInt());
        }
        JsonArray cats = new JsonArray();
        JsonElement pc = u.profile.get("preference_categories");
        if (pc != null && pc.isJsonArray()) {
            cats = pc.getAsJsonArray().deepCopy();
        }
        p.add("preference_categories", cats);
        // The election entry is offered to readers of the country whose election the store holds.
        String electionCountry = Store.s(store.sectionObj("election"), "_country");
        p.addProperty("american_election", !electionCountry.isEmpty() && electionCountry.equals(Store.s(u.profile, "last_country")) ? 1 : 0);
        return p;
    }

    static JsonObject auth(Store store, Store.UserRec u, String token) {
        JsonObject a = new JsonObject();
        a.add("user", profile(store, u));
        a.add("config", Store.publicCopy(store.sectionObj("config")));
        a.add("user_power", power());
        JsonArray follows = new JsonArray();
        for (int id : u.followedMedia) {
            JsonObject m = store.mediaById.get(id);
            if (m != null) {
                follows.add(Wire.media(u, m));
            }
        }
        a.add("follow_list", follows);
        a.addProperty("token", token);
        return a;
    }

    /** Fills language and country of a new reader from the device description. */
    private static void fromDevice(Store.UserRec u, JsonObject base) {
        if (Store.s(u.profile, "app_language").isEmpty()) {
            String lang = Store.s(base, "app_lang");
            u.profile.addProperty("app_language", lang.isEmpty() ? "en" : lang);
        }
        if (Store.s(u.profile, "last_country").isEmpty()) {
            String country = Store.s(base, "country");
            u.profile.addProperty("last_country", country.isEmpty() ? "US" : country);
        }
    }

    /**
     * Signs a device in. Type 1 (or none) is the device's guest account, made on first contact;
     * types 2 and 3 (Facebook, Google) sign in the outside account last used on this device, or
     * the guest account when there is none.
     */
    static JsonElement init(Call c) {
        Store store = c.store;
        JsonObject base = c.base();
        String device = Store.s(base, "device_id");
        if (device.isEmpty()) {
            device = Store.s(base, "guid");
        }
        if (device.isEmpty()) {
            device = c.str("device_id", "guid");
        }
        if (device.isEmpty()) {
            throw Call.bad("no device id");
        }
        int type = c.num(1, "type", "login_type", "init_type");
        Store.UserRec u = null;
        if (type == 2 || type == 3) {
            Long third = store.deviceUsers.get("third:" + type + ":" + device);
            u = third == null ? null : store.users.get(third);
        }
        boolean isNew = false;
        if (u == null) {
            Long id = store.deviceUsers.get(device);
            u = id == null ? null : store.users.get(id);
        }
        if (u == null) {
            u = store.newUser();
            u.deviceId = device;
            store.deviceUsers.put(device, u.id);
            isNew = true;
        }
        fromDevice(u, base);
        u.profile.addProperty("is_new", isNew);
        return auth(store, u, store.issueToken(u));
    }

    /**
     * Signs in with an outside account (type 2 Facebook, 3 Google). The account is known by its
     * id (or email); a first sign-in makes a reader that takes over the follows and favourites of
     * the signed-in guest.
     */
    static JsonElement thirdLogin(Call c) {
        Store store = c.store;
        int type = c.num(0, "type", "login_type", "account_type");
        String thirdId = c.str("account_third_id", "third_id", "open_id", "uid", "user_id", "id", "email");
        if (type != 2 && type != 3) {
            throw Call.bad("unknown account type " + type);
        }
        if (thirdId.isEmpty()) {
            throw Call.bad("no account id");
        }
        String key = type + ":" + thirdId;
        Long known = store.thirdUsers.get(key);
        Store.UserRec u = known == null ? null : store.users.get(known);
        boolean isNew = u == null;
        if (isNew) {
            u = store.newUser();
            u.thirdKey = key;
            u.accountType = type;
            u.profile.addProperty("account_third_id", thirdId);
            store.thirdUsers.put(key, u.id);
            Store.UserRec guest = c.user;
            if (guest != null) {
                u.followedMedia.addAll(guest.followedMedia);
                u.collections.putAll(guest.collections);
                u.profile.addProperty("app_language", Store.s(guest.profile, "app_language"));
                u.profile.addProperty("last_country", Store.s(guest.profile, "last_country"));
            }
        }
        String name = c.str("name", "nickname", "user_name");
        if (!name.isEmpty() && Store.s(u.profile, "_nickname").isEmpty()) {
            u.profile.addProperty("_nickname", name);
        }
        String photo = c.str("photo", "avatar", "header_url", "head_url");
        if (!photo.isEmpty()) {
            u.profile.addProperty("_photo", photo);
        }
        fromDevice(u, c.base());
        String device = Store.s(c.base(), "device_id");
        if (!device.isEmpty()) {
            store.deviceUsers.put("third:" + type + ":" + device, u.id);
        }
        u.profile.addProperty("is_new", isNew);
        return auth(store, u, store.issueToken(u));
    }

    /** Nickname (and photo, app language) change; -5014 for a nickname that is empty, too long or taken. */
    static JsonElement updateUserInfo(Call c) {
        Store.UserRec u = c.requireUser();
        if (c.has("nickname")) {
            String nick = c.str("nickname").trim();
            if (nick.isEmpty() || nick.length() > 30) {
                throw new Call.ApiError(-5014, "nickname not allowed");
            }
            for (Store.UserRec other : c.store.users.values()) {
                if (other != u && nick.equalsIgnoreCase(Store.s(other.profile, "_nickname"))) {
                    throw new Call.ApiError(-5014, "nickname taken");
                }
            }
            u.profile.addProperty("_nickname", nick);
        }
        if (c.has("photo", "header_url")) {
            u.profile.addProperty("_photo", c.str("photo", "header_url"));
        }
        if (c.has("app_lang")) {
            u.profile.addProperty("app_language", c.str("app_lang"));
        }
        return null;
    }

    /** Stores the reader's push settings (how often, sound and vibration, do-not-disturb) as sent. */
    static JsonElement noticeSettings(Call c) {
        Store.UserRec u = c.requireUser();
        for (String k : new String[] {"notice_freq", "sound_vibration", "dnd_mode"}) {
            if (c.has(k)) {
                u.profile.addProperty(k, c.num(0, k));
            }
        }
        return null;
    }

    /** Stores the reader's country, language, city and position; names come from the city list when known. */
    static JsonElement updateCity(Call c) {
        Store.UserRec u = c.requireUser();
        JsonObject p = u.profile;
        String cityId = c.str("service_city_id");
        if (c.has("country_code")) {
            p.addProperty("last_country", c.str("country_code"));
        }
        if (c.has("language")) {
            p.addProperty("app_language", c.str("language"));
        }
        p.addProperty("service_city_id", cityId);
        p.addProperty("city", c.str("city"));
        p.addProperty("user_city_show", c.str("city_show"));
        p.addProperty("lat", c.str("lat"));
        p.addProperty("lon", c.str("lon", "lng"));
        JsonObject city = PlaceRoutes.cityById(c.store, cityId);
        if (city != null) {
            p.addProperty("city_name", Store.s(city, Wire.CITY_NAME));
            p.addProperty("state_name", Store.s(city, Wire.CITY_STATE));
            p.addProperty("city_name_ascii", Store.s(city, Wire.CITY_NAME_ASCII));
            p.addProperty("state_name_ascii", Store.s(city, Wire.CITY_STATE_ASCII));
            p.addProperty("admin_code", Store.s(city, Wire.CITY_ADMIN));
            p.addProperty("postal_code", Store.s(city, Wire.CITY_POSTAL));
        }
        // UpdateCityRsp carries no fields: an object means the city was stored.
        return new JsonObject();
    }

    /** Replaces the reader's followed cities and the recently dropped ones. */
    static JsonElement followCities(Call c) {
        Store.UserRec u = c.requireUser();
        u.followCities = cityItems(c.store, c.array("follow_list"));
        u.recycleCities = cityItems(c.store, c.array("recycle_list"));
        return null;
    }

    private static JsonArray cityItems(Store store, JsonArray in) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : in) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject item = e.getAsJsonObject();
            String id = Store.s(item, "id");
            if (id.isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            JsonObject city = PlaceRoutes.cityById(store, id);
            String name = Store.s(item, "name");
            o.addProperty("name", name.isEmpty() && city != null ? Store.s(city, Wire.CITY_NAME_ASCII) : name);
            if (city != null && city.has("_names")) {
                o.add("names", city.get("_names").deepCopy());
            }
            long t = Store.l(item, "follow_time");
            o.addProperty("follow_time", t > 0 ? t : now);
            out.add(o);
        }
        return out;
    }

    static JsonElement followedCities(Call c) {
        Store.UserRec u = c.requireUser();
        JsonObject o = new JsonObject();
        o.add("list", u.followCities.deepCopy());
        o.add("history_list", u.recycleCities.deepCopy());
        return o;
    }

    /** Adds the session's keyword and category counts to the reader's interests. */
    static JsonElement newsPreferences(Call c) {
        Store.UserRec u = c.requireUser();
        for (JsonElement e : c.array("keywords")) {
            if (e.isJsonObject()) {
                String k = Store.s(e.getAsJsonObject(), "keywords");
                if (!k.isEmpty()) {
                    u.keywordInterest.merge(k, Math.max(1, Store.i(e.getAsJsonObject(), "count")), Integer::sum);
                }
            }
        }
        for (JsonElement e : c.array("categories")) {
            if (e.isJsonObject()) {
                int id = Store.i(e.getAsJsonObject(), "category_id");
                u.categoryInterest.merge(id, Math.max(1, Store.i(e.getAsJsonObject(), "count")), Integer::sum);
            }
        }
        return null;
    }

    static JsonArray topics(Store.UserRec u) {
        JsonElement t = u.profile.get("_topics");
        return t != null && t.isJsonArray() ? t.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** Adds topics (keywords) and sets preferred categories, as the request carries them. */
    static JsonElement updatePreference(Call c) {
        Store.UserRec u = c.requireUser();
        JsonArray topics = topics(u);
        List<String> add = new ArrayList<>();
        String one = c.str("keyword", "topic", "key_word");
        if (!one.isEmpty()) {
            add.add(one);
        }
        for (JsonElement e : c.array("keywords", "topics", "list")) {
            if (e.isJsonPrimitive()) {
                add.add(e.getAsString());
            }
        }
        for (String k : add) {
            if (!contains(topics, k)) {
                topics.add(k);
            }
        }
        u.profile.add("_topics", topics);
        JsonArray cats = c.array("categories", "category_ids", "preference_categories");
        if (cats.size() > 0) {
            u.profile.add("preference_categories", cats.deepCopy());
        }
        // PreferenceRes carries no fields: the stored topics come with getUserPreferences.
        return new JsonObject();
    }

    static JsonElement deletePreference(Call c) {
        Store.UserRec u = c.requireUser();
        JsonArray topics = topics(u);
        List<String> del = new ArrayList<>();
        String one = c.str("keyword", "topic", "key_word");
        if (!one.isEmpty()) {
            del.add(one);
        }
        for (JsonElement e : c.array("keywords", "topics", "list")) {
            if (e.isJsonPrimitive()) {
                del.add(e.getAsString());
            }
        }
        JsonArray kept = new JsonArray();
        for (JsonElement e : topics) {
            if (!del.contains(e.getAsString())) {
                kept.add(e);
            }
        }
        u.profile.add("_topics", kept);
        return null;
    }

    private static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && e.getAsString().equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }
}
