package newsserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in news server: comments and replies (list, add, like, delete, report), the reader's
 * own comments, likes and posts, and notices (messages about replies to and likes of the
 * reader's comments and comments on their posts), with their remind settings.
 */
final class InteractRoutes {
    private InteractRoutes() {
    }

    /** Notice kinds (Notice.type). */
    static final int NOTICE_REPLY = 1;
    static final int NOTICE_LIKE = 2;
    static final int NOTICE_COMMENT_ON_POST = 4;

    static void register(Map<String, NewsServer.Route> r) {
        r.put("/api/interact/commentList", InteractRoutes::commentList);
        r.put("/api/interact/comment", InteractRoutes::addComment);
        r.put("/api/interact/replyList", InteractRoutes::replyList);
        r.put("/api/interact/reply", InteractRoutes::addReply);
        r.put("/api/interact/commentLike", InteractRoutes::likeComment);
        r.put("/api/interact/replyLike", InteractRoutes::likeReply);
        r.put("/api/interact/deleteComment", InteractRoutes::deleteComment);
        r.put("/api/interact/report", c -> NewsRoutes.report(c, "comment_report"));
        r.put("/api/interact/userCommentList", InteractRoutes::userComments);
        r.put("/api/interact/userLikeList", InteractRoutes::userLikes);
        r.put("/api/interact/userContentList", InteractRoutes::userPosts);
        r.put("/api/interact/checkRemind", InteractRoutes::checkRemind);
        r.put("/api/interact/queryRemind", InteractRoutes::queryRemind);
        r.put("/api/interact/deleteRemind", InteractRoutes::deleteRemind);
        r.put("/api/interact/noticeConf", c -> {
            Store.UserRec u = c.requireUser();
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                u.noticeConfig.add(e.getKey(), e.getValue().deepCopy());
            }
            return null;
        });
        r.put("/api/interact/setCommentRemind", c -> setRemind(c, true));
        r.put("/api/interact/setContentRemind", c -> setRemind(c, false));
    }

    // ---- views ---------------------------------------------------------------------------

    static boolean live(JsonObject o) {
        return !o.has("_deleted");
    }

    static JsonObject author(Store store, long userId) {
        Store.UserRec u = store.users.get(userId);
        return u == null ? new JsonObject() : u.profile;
    }

    static String displayName(Store store, long userId) {
        JsonObject p = author(store, userId);
        String nick = Store.s(p, "_nickname");
        return nick.isEmpty() ? "U" + userId : nick;
    }

    private static void fillAuthor(Store store, JsonObject out, JsonObject src) {
        long uid = Store.l(src, "user_id");
        boolean anonymous = Store.i(src, "_anonymous") == 1;
        if (!out.has("user_name") || Store.s(out, "user_name").isEmpty()) {
            out.addProperty("user_name", anonymous ? "Anonymous" : displayName(store, uid));
        }
        if (!out.has("user_head_url")) {
            out.addProperty("user_head_url", anonymous ? "" : Store.s(author(store, uid), "_photo"));
        }
        Store.UserRec u = store.users.get(uid);
        out.addProperty("user_account_type", u == null ? 1 : u.accountType);
    }

    static JsonObject comment(Store store, Store.UserRec viewer, JsonObject c) {
        JsonObject out = Store.publicCopy(c);
        long id = Store.l(c, "id");
        fillAuthor(store, out, c);
        out.addProperty("is_like", viewer != null && viewer.likedComments.contains(id) ? 1 : 0);
        out.addProperty("reply_count", replies(store, id).size());
        return out;
    }

    static JsonObject reply(Store store, Store.UserRec viewer, JsonObject r) {
        JsonObject out = Store.publicCopy(r);
        fillAuthor(store, out, r);
        out.addProperty("is_like", viewer != null && viewer.likedReplies.contains(Store.l(r, "id")) ? 1 : 0);
        return out;
    }

    static List<JsonObject> replies(Store store, long commentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.replies) {
            if (live(r) && Store.l(r, "comment_id") == commentId) {
                out.add(r);
            }
        }
        return out;
    }

    static JsonObject findComment(Store store, long id) {
        for (JsonObject c : store.comments) {
            if (Store.l(c, "id") == id && live(c)) {
                return c;
            }
        }
        throw Call.notFound("comment " + id);
    }

    static JsonObject findReply(Store store, long id) {
        for (JsonObject r : store.replies) {
            if (Store.l(r, "id") == id && live(r)) {
                return r;
            }
        }
        throw Call.notFound("reply " + id);
    }

    // ---- comments ------------------------------------------------------------------------

    /** A story's comments, most liked first, then newest. */
    static JsonElement commentList(Call c) {
        long newsId = c.lng(0, "news_id");
        c.store.newsOrThrow(newsId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cm : c.store.comments) {
            if (live(cm) && Store.l(cm, "news_id") == newsId) {
                list.add(cm);
            }
        }
        // Sorts by like_count descending and breaks ties by newest create_time; e.g. like counts
        // 3, 5, 5 with times 10, 20, 30 come out as 5/30, 5/20, 3/10.
        list.sort(Comparator.comparingInt((JsonObject cm) -> Store.i(cm, "like_count")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject cm) -> Store.l(cm, "create_time")).reversed()));
        return Wire.page(c, list, cm -> comment(c.store, c.user, cm), Wire.DEFAULT_PAGE);
    }

    static String cityShow(Call c, Store.UserRec u) {
        return "1".equals(c.str("show_location")) ? Store.s(u.profile, "user_city_show") : "";
    }

    /** Adds a comment; a repeated client_id returns the comment already made. */
    static JsonElement addComment(Call c) {
        Store.UserRec u = c.requireUser();
        long newsId = c.lng(0, "news_id");
        JsonObject story = c.store.newsOrThrow(newsId);
        String text = c.str("content").trim();
        if (text.isEmpty()) {
            throw Call.bad("empty comment");
        }
        String clientId = c.str("client_id");
        // A repeated client_id returns the earlier comment instead of adding a second one; this
        // scan also covers deleted comments, so a retry after a deletion gets the deleted one
        // back.
        if (!clientId.isEmpty()) {
            for (JsonObject old : c.store.comments) {
                if (clientId.equals(Store.s(old, "_client_id")) && Store.l(old, "user_id") == u.id) {
                    return Wire.obj("comment", comment(c.store, u, old));
                }
            }
        }
        JsonObject cm = new JsonObject();
        cm.addProperty("id", c.store.newCommentId());
        cm.addProperty("news_id", newsId);
        cm.addProperty("content", text);
        cm.addProperty("status", 1);
        cm.addProperty("like_count", 0);
        cm.addProperty("show_location", "1".equals(c.str("show_location")) ? 1 : 0);
        cm.addProperty("user_city_show", cityShow(c, u));
        cm.addProperty("create_time", System.currentTimeMillis());
        cm.addProperty("user_id", u.id);
        cm.addProperty("_obj_type", c.num(Store.objType(story), "obj_type"));
        cm.addProperty("_client_id", clientId);
        cm.addProperty("_anonymous", "1".equals(c.str("is_anonymous")) ? 1 : 0);
        c.store.comments.add(cm);
        // The author of a post hears about comments on it.
        long postAuthor = Store.l(story, "_user");
        if (postAuthor != 0 && postAuthor != u.id && remindOn(c.store, postAuthor, "content:" + newsId)) {
            notify(c.store, postAuthor, u, story, Store.l(cm, "id"), 0, NOTICE_COMMENT_ON_POST);
        }
        return Wire.obj("comment", comment(c.store, u, cm));
    }

    /** A comment's replies, oldest first (a conversation), paged by page_no. */
    static JsonElement replyList(Call c) {
        long commentId = c.lng(0, "comment_id");
        findComment(c.store, commentId);
        List<JsonObject> list = replies(c.store, commentId);
        list.sort(Comparator.comparingLong(r -> Store.l(r, "create_time")));
        JsonObject page = Wire.page(c, list, r -> reply(c.store, c.user, r), Wire.DEFAULT_PAGE);
        page.remove("token");
        return page;
    }

    /**
     * Adds a reply to a comment. refer_id names the reply answered (or its author); without one
     * the reply answers the comment itself.
     */
    static JsonElement addReply(Call c) {
        Store.UserRec u = c.requireUser();
        long newsId = c.lng(0, "news_id");
        JsonObject story = c.store.newsOrThrow(newsId);
        JsonObject cm = findComment(c.store, c.lng(0, "comment_id"));
        String text = c.str("content").trim();
        if (text.isEmpty()) {
            throw Call.bad("empty reply");
        }
        String clientId = c.str("client_id");
        if (!clientId.isEmpty()) {
            for (JsonObject old : c.store.replies) {
                if (clientId.equals(Store.s(old, "_client_id")) && Store.l(old, "user_id") == u.id) {
                    return Wire.obj("reply", reply(c.store, u, old));
                }
            }
        }
        long refer = c.lng(0, "refer_id", "reply_id");
        JsonObject answered = null;
        // refer comes from refer_id or reply_id. When it matches no live reply of this comment,
        // the else branch takes it as a user id if such a user exists, and otherwise answers the
        // comment's author.
        for (JsonObject r : replies(c.store, Store.l(cm, "id"))) {
            if (Store.l(r, "id") == refer) {
                answered = r;
            }
        }
        JsonObject rp = new JsonObject();
        // Replies take their ids from the same counter as comments.
        rp.addProperty("id", c.store.newCommentId());
        rp.addProperty("news_id", newsId);
        rp.addProperty("comment_id", Store.l(cm, "id"));
        long toUser;
        if (answered != null) {
            toUser = Store.l(answered, "user_id");
            rp.addProperty("reply_id", Store.l(answered, "id"));
            rp.addProperty("reply_content", Store.s(answered, "content"));
        } else {
            toUser = refer != 0 && c.store.users.containsKey(refer) ? refer : Store.l(cm, "user_id");
            rp.addProperty("reply_id", 0);
            rp.addProperty("reply_content", Store.s(cm, "content"));
        }
        rp.addProperty("reply_user_id", toUser);
        rp.addProperty("reply_user_name", displayName(c.store, toUser));
        rp.addProperty("content", text);
        rp.addProperty("status", 1);
        rp.addProperty("like_count", 0);
        rp.addProperty("show_location", "1".equals(c.str("show_location")) ? 1 : 0);
        rp.addProperty("user_city_show", cityShow(c, u));
        rp.addProperty("create_time", System.currentTimeMillis());
        rp.addProperty("user_id", u.id);
        rp.addProperty("_client_id", clientId);
        rp.addProperty("_anonymous", "1".equals(c.str("is_anonymous")) ? 1 : 0);
        c.store.replies.add(rp);
        if (toUser != u.id && remindOn(c.store, toUser, "comment:" + Store.l(cm, "id"))) {
            notify(c.store, toUser, u, story, Store.l(cm, "id"), Store.l(rp, "id"), NOTICE_REPLY);
        }
        return Wire.obj("reply", reply(c.store, u, rp));
    }

    static boolean cancel(Call c) {
        return "1".equals(c.str("cancel"));
    }

    static JsonElement likeComment(Call c) {
        Store.UserRec u = c.requireUser();
        JsonObject cm = findComment(c.store, c.lng(0, "comment_id"));
        long id = Store.l(cm, "id");
        if (cancel(c)) {
            // The Set's add and remove results gate the count change, so a repeated like or unlike
            // leaves like_count unchanged.
            if (u.likedComments.remove(id)) {
                Store.inc(cm, "like_count", -1);
            }
        } else if (u.likedComments.add(id)) {
            Store.inc(cm, "like_count", 1);
            long to = Store.l(cm, "user_id");
            JsonObject story = c.store.newsById.get(Store.l(cm, "news_id"));
            if (to != u.id && story != null && remindOn(c.store, to, "comment:" + id)) {
                notify(c.store, to, u, story, id, 0, NOTICE_LIKE);
            }
        }
        return comment(c.store, u, cm);
    }

    static JsonElement likeReply(Call c) {
        Store.UserRec u = c.requireUser();
        JsonObject rp = findReply(c.store, c.lng(0, "reply_id"));
        long id = Store.l(rp, "id");
        if (cancel(c)) {
            if (u.likedReplies.remove(id)) {
                Store.inc(rp, "like_count", -1);
            }
        } else if (u.likedReplies.add(id)) {
            Store.inc(rp, "like_count", 1);
            long to = Store.l(rp, "user_id");
            JsonObject story = c.store.newsById.get(Store.l(rp, "news_id"));
            if (to != u.id && story != null && remindOn(c.store, to, "comment:" + Store.l(rp, "comment_id"))) {
                notify(c.store, to, u, story, Store.l(rp, "comment_id"), id, NOTICE_LIKE);
            }
        }
        return reply(c.store, u, rp);
    }

    /** Deletes the reader's own reply (reply_id set) or comment with its replies; an empty object says done. */
    static JsonElement deleteComment(Call c) {
        Store.UserRec u = c.requireUser();
        long replyId = c.lng(0, "reply_id");
        if (replyId > 0) {
            JsonObject rp = findReply(c.store, replyId);
            if (Store.l(rp, "user_id") != u.id) {
                throw new Call.ApiError(-3, "not your reply");
            }
            rp.addProperty("_deleted", true);
            return new JsonObject();
        }
        JsonObject cm = findComment(c.store, c.lng(0, "comment_id"));
        if (Store.l(cm, "user_id") != u.id) {
            throw new Call.ApiError(-3, "not your comment");
        }
        cm.addProperty("_deleted", true);
        for (JsonObject rp : replies(c.store, Store.l(cm, "id"))) {
            rp.addProperty("_deleted", true);
        }
        return new JsonObject();
    }

    // ---- the reader's own content --------------------------------------------------------

    /**
     * One entry of "my comments" / "my likes": what was said or liked (type 1 a comment, 2 a reply,
     * 3 a story or post), on which story, by whom, when (create_time in seconds).
     */
    static JsonObject userContent(Call c, JsonObject item, long commentId, long replyId, long byUser) {
        JsonObject out = new JsonObject();
        long newsId = Store.l(item, "news_id");
        JsonObject story = c.store.newsById.get(newsId);
        out.addProperty("news_id", newsId);
        out.addProperty("obj_type", story == null ? 0 : Store.objType(story));
        out.addProperty("comment_id", commentId);
        out.addProperty("reply_id", replyId);
        out.addProperty("content", Store.s(item, "content"));
        out.addProperty("type", replyId != 0 ? 2 : commentId != 0 ? 1 : 3);
        // Stored create_time is in milliseconds; dividing by 1000 gives seconds, e.g. 5000 becomes
        // 5.
        out.addProperty("create_time", Store.l(item, "create_time") / 1000);
        out.addProperty("news_title", story == null ? "" : Store.s(story, "title"));
        out.addProperty("news_img_url", story == null ? "" : Store.s(story, "img_url"));
        out.addProperty("user_name", displayName(c.store, byUser));
        out.addProperty("user_head_url", Store.s(author(c.store, byUser), "_photo"));
        return out;
    }

    static JsonElement userComments(Call c) {
        Store.UserRec u = c.requireUser();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cm : c.store.comments) {
            if (live(cm) && Store.l(cm, "user_id") == u.id) {
                list.add(userContent(c, cm, Store.l(cm, "id"), 0, u.id));
            }
        }
        for (JsonObject rp : c.store.replies) {
            if (live(rp) && Store.l(rp, "user_id") == u.id) {
                list.add(userContent(c, rp, Store.l(rp, "comment_id"), Store.l(rp, "id"), u.id));
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> Store.l(o, "create_time")).reversed());
        return Wire.page(c, list, o -> o, Wire.DEFAULT_PAGE);
    }

    /** Comments, replies, stories and posts the reader liked, newest first. */
    static JsonElement userLikes(Call c) {
        Store.UserRec u = c.requireUser();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cm : c.store.comments) {
            if (live(cm) && u.likedComments.contains(Store.l(cm, "id"))) {
                list.add(userContent(c, cm, Store.l(cm, "id"), 0, Store.l(cm, "user_id")));
            }
        }
        for (JsonObject rp : c.store.replies) {
            if (live(rp) && u.likedReplies.contains(Store.l(rp, "id"))) {
                list.add(userContent(c, rp, Store.l(rp, "comment_id"), Store.l(rp, "id"), Store.l(rp, "user_id")));
            }
        }
        for (JsonObject n : c.store.news) {
            if (live(n) && u.likedNews.contains(Store.l(n, Wire.NEWS_ID))) {
                JsonObject o = userContent(c, n, 0, 0, Store.l(n, "_user"));
                o.addProperty("content", Store.s(n, "summary").isEmpty() ? Store.s(n, "title") : Store.s(n, "summary"));
                o.addProperty("create_time", Store.time(n));
                if (Store.l(n, "_user") == 0) {
                    o.addProperty("user_name", Store.s(n, "media_name"));
                    o.addProperty("user_head_url", Store.s(n, "media_icon_url"));
                }
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> Store.l(o, "create_time")).reversed());
        return Wire.page(c, list, o -> o, Wire.DEFAULT_PAGE);
    }

    /** The reader's own posts (user posts and election discussions), newest first. */
    static JsonElement userPosts(Call c) {
        Store.UserRec u = c.requireUser();
        List<JsonObject> list = c.store.newsWhere(n -> Store.l(n, "_user") == u.id);
        return Wire.page(c, list, Wire.news(c.store, u), Wire.DEFAULT_PAGE);
    }

    // ---- notices -------------------------------------------------------------------------

    /** Whether the user still wants messages about this comment / content (default yes). */
    static boolean remindOn(Store store, long userId, String key) {
        Store.UserRec u = store.users.get(userId);
        return u != null && !"0".equals(u.reminds.get(key));
    }

    static void notify(Store store, long toUser, Store.UserRec from, JsonObject story, long commentId, long replyId, int type) {
        Store.UserRec to = store.users.get(toUser);
        if (to == null) {
            return;
        }
        // A message kind the reader switched off (noticeConf) is not sent.
        String sw = type == NOTICE_REPLY ? "reply_notice" : type == NOTICE_LIKE ? "like_notice"
                : type == NOTICE_COMMENT_ON_POST ? "comment_notice" : null;
        if (sw != null && to.noticeConfig.has(sw) && to.noticeConfig.get(sw).getAsInt() == 0) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("news_id", Store.l(story, Wire.NEWS_ID));
        n.addProperty("comment_id", commentId);
        n.addProperty("reply_id", replyId);
        n.addProperty("news_img", Store.s(story, "img_url"));
        n.addProperty("news_title", Store.s(story, "title"));
        n.addProperty("from_user_name", displayName(store, from.id));
        n.addProperty("from_user_header_url", Store.s(from.profile, "_photo"));
        n.addProperty("from_user_account_type", from.accountType);
        n.addProperty("type", type);
        n.addProperty("obj_type", Store.objType(story));
        n.addProperty("notice_flag", 1);
        n.addProperty("notice_type", 0);
        store.addNotice(to, n);
    }

    /** Unread messages newer than seq (of the given notice_type; 0 = all) and the newest seq. */
    static JsonElement checkRemind(Call c) {
        Store.UserRec u = c.requireUser();
        long seq = c.lng(0, "seq");
        int type = c.num(0, "type");
        int count = 0;
        for (JsonObject n : u.notices) {
            if (Store.l(n, "_seq") > seq && Store.i(n, "is_read") == 0 && (type == 0 || Store.i(n, "notice_type") == type)) {
                count++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        o.addProperty("seq", u.noticeSeq);
        return o;
    }

    /**
     * Messages, newest first, 20 at a time: seq 0 asks for the first page, else for those older
     * than seq; the answer's seq asks for the next page (0 when none follow). Listed messages
     * count as read.
     */
    static JsonElement queryRemind(Call c) {
        Store.UserRec u = c.requireUser();
        long seq = c.lng(0, "seq");
        int type = c.num(0, "type");
        List<JsonObject> page = new ArrayList<>();
        boolean more = false;
        for (JsonObject n : u.notices) {
            // Notices are taken in list order. With seq above 0, only those whose _seq is below it
            // qualify, and a nonzero type filters by notice_type. A qualifying notice found after
            // the page is full sets more, and the last listed _seq becomes the cursor for the next
            // call.
            if ((seq > 0 && Store.l(n, "_seq") >= seq) || (type != 0 && Store.i(n, "notice_type") != type)) {
                continue;
            }
            if (page.size() == Wire.DEFAULT_PAGE) {
                more = true;
                break;
            }
            page.add(n);
        }
        JsonObject o = Wire.obj("list", Wire.list(page, Store::publicCopy));
        o.addProperty("seq", more ? Store.l(page.get(page.size() - 1), "_seq") : 0);
        for (JsonObject n : page) {
            n.addProperty("is_read", 1);
        }
        return o;
    }

    static JsonElement deleteRemind(Call c) {
        Store.UserRec u = c.requireUser();
        if ("1".equals(c.str("delete_all"))) {
            u.notices.clear();
            return null;
        }
        long id = c.lng(0, "remind_id", "id");
        if (!u.notices.removeIf(n -> Store.l(n, "id") == id)) {
            throw Call.notFound("notice " + id);
        }
        return null;
    }

    /** notice_flag "0" stops messages about a comment (comment_id) or a story / post. */
    static JsonElement setRemind(Call c, boolean comment) {
        Store.UserRec u = c.requireUser();
        String flag = c.str("notice_flag");
        String key = comment && c.lng(0, "comment_id") > 0 ? "comment:" + c.lng(0, "comment_id")
                : "content:" + c.lng(0, "news_id");
        // An empty notice_flag is stored as "1"; remindOn treats only "0" as off.
        u.reminds.put(key, flag.isEmpty() ? "1" : flag);
        for (JsonObject n : u.notices) {
            if ((comment && Store.l(n, "comment_id") == c.lng(0, "comment_id"))
                    || (!comment && Store.l(n, "news_id") == c.lng(0, "news_id"))) {
                n.addProperty("notice_flag", "0".equals(flag) ? 0 : 1);
            }
        }
        return null;
    }
}
