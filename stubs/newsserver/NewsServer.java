package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the news server of the app (not part of the app; a test and run aid). It answers
 * the paths of app.news.api.NewsApi on this machine, in the app's wire format: every answer is
 * {"code", "message", "data"} (code 0 = success, -8 = token rejected, other negatives = errors),
 * lists are {"list", "token", "next_page"}. It works on the data of a Store loaded from
 * stubs/newsserver/seed.json: lists are filtered, paged and searched, follows, likes, comments,
 * favourites, posts and settings are stored and show up in later answers. Answers are plain (the
 * client's SignatureInterceptor passes answers without an encrypted buffer through unchanged);
 * the request signature headers are not checked.
 *
 * Point the client at it with the system property newstoday.api.url=http://127.0.0.1:PORT/.
 *
 * Served paths (all POST unless said):
 * user/session: /api/enter/init, /api/user/thirdLogin, /api/user/logout, /api/user/info,
 *   /api/user/updateUserInfo, /api/user/updateUserType, /api/user/updateUserChannel,
 *   /api/user/active, /api/user/fcmToken, /api/user/updateCity, /api/user/noticeSettings, /api/user/followCityV2,
 *   /api/user/followCityListV2, /api/user/newsPreferences, /api/user/updatePreference,
 *   /api/user/getUserPreferences, /api/user/delUserPreferences, /api/pay/getUserPower,
 *   /api/pay/queryPayGoods (catalogue only; nobody is ever VIP)
 * news lists: /api/news/v2/forUser, /api/news/v2/newestNews, /api/news/newestNews,
 *   /api/news/v2/getHotNews, /api/news/v2/localNews, /api/news/v2/local/count, /api/news/v2/cityNews,
 *   /api/news/daily/top, /api/news/daily/history, /api/news/v2/morningPaper, /api/news/v2/forWidget,
 *   /api/news/v3/forPush, /api/news/v2/getSpecialNews, /api/news/preferenceNews,
 *   /api/news/followNews, /api/news/recommendNews, /api/news/v2/popupRecommend,
 *   /api/news/v2/related, /api/news/download
 * news detail and actions: /api/news/newsInfo, /api/news/v2/deepLinkNews, /api/news/open,
 *   /api/news/getShareUrl, /api/news/reportCount, /api/news/uninterested, /api/news/feedback,
 *   /api/news/reportUntruth, /api/news/aiFeedback, /api/interact/newsLike
 * favourites: /api/user/collection, /api/user/unCollection, /api/user/checkCollection,
 *   /api/user/collectionList
 * search: /api/news/v2/searchNewsInfo, /api/news/searchMediaInfo, /api/ugc/searchContent,
 *   /api/election/searchList, /api/city/search
 * media: /api/news/mediaCategory, /api/news/topMewsMediaList, /api/news/mediaListBySequence,
 *   /api/news/newsMediaPage, /api/user/follow, /api/user/unFollow, /api/user/followListBySequence,
 *   /api/sys/recommendNewsMedia
 * comments: /api/interact/commentList, /api/interact/comment, /api/interact/replyList,
 *   /api/interact/reply, /api/interact/commentLike, /api/interact/replyLike,
 *   /api/interact/deleteComment, /api/interact/report, /api/interact/userCommentList,
 *   /api/interact/userLikeList, /api/interact/userContentList
 * notices: /api/interact/checkRemind, /api/interact/queryRemind, /api/interact/deleteRemind,
 *   /api/interact/noticeConf, /api/interact/setCommentRemind, /api/interact/setContentRemind
 * city and local: /api/city/location, /api/city/locationList, /api/city/feedback,
 *   /api/local/serviceList, /api/local/checkNewData, /api/local/consumeCategory, /api/local/consumeList
 * weather: /api/weather/v2/detail, /api/weather/alerts, /api/weather/bgImgList
 * user posts and uploads: /api/ugc/postContent, /api/ugc/getDetail, /api/ugc/delContent,
 *   /api/ugc/subject, /api/ugc/querySubject, /api/ugc/queryBySubject, /api/ugc/content/feedback,
 *   /api/file/token, /api/file/success, PUT /files/{path} (the upload place handed out),
 *   GET /files/{path} (the uploaded file)
 * election: /api/election/usa/people/list, /api/election/usa/people/detail,
 *   /api/election/usa/people/follow, /api/election/usa/people/unFollow,
 *   /api/election/usa/people/news, /api/election/usa/schedule/list,
 *   /api/election/usa/schedule/news, /api/election/getDetail, /api/election/postContent,
 *   /api/election/delContent, /api/election/usa/content/feedback, /api/election/usa/vote/result
 * system: /api/sys/checkVersion, /api/sys/checkUpgradeNotice, /api/sys/feedback
 * ad events: /api/ad/event/report (the ad SDK's event upload; any body, also with a gzip header)
 */
public final class NewsServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One path's handler: returns the answer's data (null for none). */
    interface Route {
        JsonElement handle(Call call);
    }

    private final Store store;
    private final Map<String, Route> routes = new TreeMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public NewsServer() {
        this(Store.load(null));
    }

    public NewsServer(Store store) {
        this.store = store;
        UserRoutes.register(routes);
        NewsRoutes.register(routes);
        TrendRoutes.register(routes);
        InteractRoutes.register(routes);
        PlaceRoutes.register(routes);
        PostRoutes.register(routes);
    }

    /** Where the ad SDK asks for its config (the app's newstoday.adconfig.url points here). */
    public static final String AD_CONFIG_PATH = "/api/ad/config";

    public Store store() {
        return store;
    }

    /** The paths this server answers. */
    public java.util.Set<String> paths() {
        return Collections.unmodifiableSet(routes.keySet());
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. Returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (http != null) {
            return http.getAddress().getPort();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "newsserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            executor = null;
        }
    }

    /** The base URL clients use, e.g. http://127.0.0.1:8080/ (after start). */
    public synchronized String baseUrl() {
        return http == null ? null : "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : System.getProperty("newsserver.seed");
        NewsServer server = new NewsServer(Store.load(seed));
        int bound = server.start(port);
        System.out.println("news server on http://127.0.0.1:" + bound + "/ (" + server.routes.size()
                + " paths, " + server.store.news.size() + " stories)");
    }

    // ---- HTTP ----------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String rawPath = ex.getRequestURI().getPath();
            byte[] body = readBody(ex);
            if ("PUT".equals(method) && rawPath.startsWith("/files/")) {
                JsonObject stored;
                synchronized (store) {
                    stored = PostRoutes.storeUpload(store, rawPath.substring("/files/".length()), body,
                            ex.getRequestHeaders().getFirst("Authorization"));
                }
                if (stored.get("code").getAsInt() != 0) {
                    sendStatus(ex, 403, stored.get("message").getAsString());
                } else {
                    send(ex, stored, "application/json");
                }
                return;
            }
            if ("GET".equals(method) && rawPath.startsWith("/files/")) {
                byte[] data;
                synchronized (store) {
                    data = store.uploads.get(rawPath.substring("/files/".length()));
                }
                if (data == null) {
                    sendStatus(ex, 404, "not found");
                } else {
                    ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    ex.sendResponseHeaders(200, data.length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(data);
                    }
                }
                return;
            }
            String path = normalize(rawPath);
            if ("POST".equals(method) && path.equals(AD_CONFIG_PATH)) {
                // The ad SDK's config answer is its own format ({code, adConfigData}), not {code, message, data}.
                send(ex, PostRoutes.adConfig(), "application/json; charset=utf-8");
                return;
            }
            Route route = routes.get(path);
            if (route == null || !"POST".equals(method)) {
                sendStatus(ex, route == null ? 404 : 405, "no such path: " + method + " " + rawPath);
                return;
            }
            JsonObject answer;
            synchronized (store) {
                String token = ex.getRequestHeaders().getFirst("token");
                Store.UserRec user = store.userByToken(token);
                boolean stale = token != null && !token.isEmpty() && user == null;
                JsonObject json;
                try {
                    json = parseBody(body);
                } catch (Call.ApiError e) {
                    json = new JsonObject();
                    route = c -> {
                        throw e;
                    };
                }
                answer = answer(route, new Call(path, json, ex.getRequestHeaders(), store, user, stale));
            }
            send(ex, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendStatus(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    static JsonObject answer(Route route, Call call) {
        JsonObject out = new JsonObject();
        try {
            // A token the server does not know is rejected before anything else, so the client
            // signs in again; requests without a token are served as a signed-out reader.
            if (call.staleToken && !call.path.equals("/api/enter/init")) {
                throw new Call.ApiError(-8, "token invalid");
            }
            JsonElement data = route.handle(call);
            out.addProperty("code", 0);
            out.addProperty("message", "success");
            out.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (Call.ApiError e) {
            out.addProperty("code", e.code);
            out.addProperty("message", e.getMessage());
            out.add("data", JsonNull.INSTANCE);
        }
        return out;
    }

    /** "api/x" and "/api/x" (and any prefix before /api/) name the same route. */
    static String normalize(String path) {
        int i = path.indexOf("/api/");
        if (i > 0) {
            path = path.substring(i);
        }
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(out);
        }
        byte[] raw = out.toByteArray();
        // The ad event uploader sends "Content-Encoding: gzip" with a plain body: unzip only
        // what starts with the gzip magic bytes.
        if (raw.length > 2 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            try (InputStream gz = new GZIPInputStream(new ByteArrayInputStream(raw))) {
                return gz.readAllBytes();
            }
        }
        return raw;
    }

    static JsonObject parseBody(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(s);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
            JsonObject wrap = new JsonObject();
            wrap.add("data", e);
            return wrap;
        } catch (RuntimeException e) {
            throw new Call.ApiError(-1, "body is not JSON");
        }
    }

    private static void send(HttpExchange ex, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void send(HttpExchange ex, JsonElement json, String type) throws IOException {
        send(ex, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8");
    }

    private static void sendStatus(HttpExchange ex, int status, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", -status);
        o.addProperty("message", message);
        byte[] bytes = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
