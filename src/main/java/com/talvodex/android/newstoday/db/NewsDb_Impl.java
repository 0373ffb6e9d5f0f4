/*
 * Sets up the SQLite schema of 21 tables through Room and hands out the DAO objects that read and
 * write them. createOpenHelper() builds a RoomOpenHelper delegate, and Room calls its
 * createAllTables(), dropAllTables(), onOpen() and onValidateSchema() when the file is created,
 * rebuilt, opened or checked. The same 21 table names recur in createInvalidationTracker(), the
 * drop list, onValidateSchema() and clearAllTables(), so all of them must change together.
 * onOpen() stores the connection in mDatabase and starts the invalidation tracker before any
 * callback runs. Each DAO getter shares one lock, this instance, and caches its object in one of
 * the volatile fields.
 */
package com.talvodex.android.newstoday.db;

import android.content.Context;


import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.dao.CityNewsDao;
import app.dao.CityNewsDaoImpl;
import app.dao.CommentDao;
import app.dao.CommentDaoImpl;
import app.dao.TodayNewsDaoImpl;
import app.dao.TopNewsDao;
import app.dao.TopNewsDaoImpl;
import app.dao.TopicNewsDao;
import app.dao.TopicNewsDaoImpl;
import app.dao.DailyHistoryNewsDao;
import app.dao.DailyHistoryDao;
import app.dao.DetailNewsReqDao;
import dao.DetailNewsReqDaoImpl;
import app.dao.ElectionNewsDao;
import app.dao.ElectionNewsDaoImpl;
import app.dao.FollowNewsDao;
import dao.FollowNewsDaoImpl;
import app.dao.ForyouNewsDao;
import dao.ForyouNewsDaoImpl;
import app.dao.HeadlinesNewsDao;
import app.dao.NewsMediaDao;
import app.dao.HeadlinesNewsDao_Impl;
import app.dao.MediaDao_Impl;
import app.dao.LocalNewsDao;
import app.dao.NoticeDao;
import app.dao.LocalNewsDao2;
import app.dao.NoticeDao2;
import app.dao.MediaNewsDao;
import app.dao.PreferenceNewsDao;
import app.dao.MediaNewsDao2;
import app.dao.PreferenceNewsDao2;
import app.dao.PushNewsRecordDao;
import app.dao.PushNewsRecordDaoImpl;
import app.dao.SearchNewsDao;
import app.dao.SearchNewsDaoImpl;
import app.dao.TodayNewsDao;

/**
 * Database implementation for 21 tables. It builds each table in createAllTables(), checks each
 * against its expected shape in onValidateSchema(), and creates each DAO lazily on first request.
 */
public final class NewsDb_Impl extends NewsDb {
    /**
     * Set to 0 in the static initializer rather than in its declaration. Under Java's rules it is
     * therefore not a compile-time constant, so any class that reads it gets the value at run time
     * instead of having 0 inlined.
     */
    public static final int ZERO;
    /**
     * This field and the 19 after it each cache one DAO. Each stays null until its getter first
     * runs. volatile lets a getter's unlocked first read see an object that another thread fully
     * built inside the synchronized block.
     */
    public volatile CityNewsDaoImpl cityNewsDaoImpl;
    public volatile CommentDaoImpl commentDaoImpl;
    /**
     * Declared as the concrete DailyHistoryDao, but dailyHistoryNewsDao() returns it through the
     * DailyHistoryNewsDao interface.
     */
    public volatile DailyHistoryDao dailyHistoryDao;
    public volatile DetailNewsReqDaoImpl detailNewsReqDaoImpl;
    public volatile ElectionNewsDaoImpl electionNewsDaoImpl;
    public volatile FollowNewsDaoImpl followNewsDaoImpl;
    public volatile ForyouNewsDaoImpl foryouNewsDaoImpl;
    /**
     * Backs headlinesNewsDao(). It holds a HeadlinesNewsDao_Impl despite the "2" in its name.
     */
    public volatile HeadlinesNewsDao_Impl headlinesNewsDao2;
    /**
     * Backs newsMediaDao(), not any method named after media. It holds a MediaDao_Impl returned as
     * a NewsMediaDao.
     */
    public volatile MediaDao_Impl mediaDaoImpl;
    public volatile LocalNewsDao2 localNewsDao2;
    public volatile NoticeDao2 noticeDao2;
    public volatile MediaNewsDao2 mediaNewsDao2;
    /**
     * Backs newsDao(). It holds a NewsDatabase object, which newsDao() returns as this package's
     * NewsDao.
     */
    public volatile NewsDatabase newsDaoImpl;
    public volatile OfflineNewsDaoImpl offlineNewsDaoImpl;
    public volatile PreferenceNewsDao2 preferenceNewsDao2;
    public volatile PushNewsRecordDaoImpl pushNewsRecordDaoImpl;
    public volatile SearchNewsDaoImpl searchNewsDaoImpl;
    public volatile TodayNewsDaoImpl todayNewsDaoImpl;
    public volatile TopNewsDaoImpl topNewsDaoImpl;
    public volatile TopicNewsDaoImpl topicNewsDaoImpl;

    static {
        // Runs once, when the class is initialized and before any instance exists.
        ZERO = 0;
    }

    /**
     * Builds an InvalidationTracker from this instance, two maps and the table names. The 21 names
     * are the same tables, in the same order, that createAllTables() creates and dropAllTables()
     * drops.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps start empty with capacity 0 and nothing is added, so the tracker receives no entries
        // from either.
        HashMap<String, String> hashMap = new HashMap<>(0);
        // In Room's InvalidationTracker, the first map links shadow tables to content tables and
        // the second links views to the tables they read. Leaving both empty means each of the 21
        // names below is tracked only as a plain table.
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // When a table is added to or removed from createAllTables() and dropAllTables(), this list is the third place that
        // names it.
        return new InvalidationTracker(this, hashMap, hashMap2, "news", "local_news", "preference_news", "daily_history_news", "follow_news", "news_media", "media_news", "search_news", "newest_news", "foryou_news", "today_news", "headlines_news", "topic_news", "offline_news", "top_news", "comment_record", "detail_news_req_record", "city_news", "push_news_record", "election_news", "notice");
    }

    /**
     * Builds the open helper Room uses for every connection. The RoomOpenHelper carries the schema
     * callbacks defined below plus two hash strings. That helper is wrapped in a
     * SupportSQLiteOpenHelper.Configuration and passed to the factory from config, so the returned
     * helper opens the file named by config.name and routes create, open and upgrade events back
     * into this delegate.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 2 is the schema version given to the delegate. When a file with an older version is
        // opened, Room looks for a Migration path to this number. getAutoMigrations() adds none.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            // Room calls this when the database file is new, and again after dropAllTables() when
            // it rebuilds the schema. Every statement uses IF NOT EXISTS, so running it against
            // tables that already exist leaves them and their rows alone.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The widest table, with 56 columns. Every column except full_content is NOT NULL.
                // The surrogate key id comes last and is AUTOINCREMENT, so SQLite never reuses an
                // id, even after rows are deleted. publish_time and media_id have no default, so
                // an insert must supply them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'local', `news_type` TEXT NOT NULL DEFAULT 'image', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `is_shown` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', `voice_id` TEXT NOT NULL DEFAULT '', `push_shown` INTEGER NOT NULL DEFAULT 0, `thumbnail_url` TEXT NOT NULL DEFAULT '', `topic_id` TEXT NOT NULL DEFAULT '', `duplicate_show` INTEGER NOT NULL DEFAULT 0, `hot_word_flag` INTEGER NOT NULL DEFAULT 0, `share_count` INTEGER NOT NULL DEFAULT 0, `is_liked` INTEGER NOT NULL DEFAULT 0, `read_count` INTEGER NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL DEFAULT 0, `update_time` INTEGER NOT NULL DEFAULT 0, `tags` TEXT NOT NULL DEFAULT '', `category_id` INTEGER NOT NULL DEFAULT 0, `area_keywords` TEXT NOT NULL DEFAULT '', `image_size` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `is_web_view` INTEGER NOT NULL DEFAULT 0, `article_tags` TEXT NOT NULL DEFAULT '', `cover_list` TEXT NOT NULL DEFAULT '', `custom_info` TEXT NOT NULL DEFAULT '', `hot_tags` TEXT NOT NULL DEFAULT '', `category_tags` TEXT NOT NULL DEFAULT '', `push_group` INTEGER NOT NULL DEFAULT 0, `commentator_list` TEXT NOT NULL DEFAULT '', `last_read_time` INTEGER NOT NULL DEFAULT 0, `content_type` INTEGER NOT NULL DEFAULT 0, `res_id` INTEGER NOT NULL DEFAULT 0, `show_fragment` INTEGER NOT NULL DEFAULT 0, `area_list` TEXT NOT NULL DEFAULT '', `summary` TEXT NOT NULL DEFAULT '', `obj_type` INTEGER NOT NULL DEFAULT 0, `user_content` TEXT NOT NULL DEFAULT '', `election_content` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Holds only a news id and its own row id. Nothing here stops the same news_id
                // from being stored twice.
                db.execSQL("CREATE TABLE IF NOT EXISTS `local_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // id is both AUTOINCREMENT and DEFAULT 0. onValidateSchema() expects that "0"
                // default, so removing it here without changing the check would fail validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `preference_news` (`news_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
                // daily_time has no default and must be given on insert. id carries the same
                // DEFAULT 0 that validation checks for.
                db.execSQL("CREATE TABLE IF NOT EXISTS `daily_history_news` (`news_id` INTEGER NOT NULL, `daily_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
                // Pairs a news id with a media id. The key is its own id, so the same pair can
                // appear more than once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `follow_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
                // media_id is the primary key and is not AUTOINCREMENT, so inserting an existing
                // media_id fails or replaces, depending on the DAO's conflict strategy.
                // insert_time is TEXT and defaults to SQLite's CURRENT_TIMESTAMP string.
                db.execSQL("CREATE TABLE IF NOT EXISTS `news_media` (`media_id` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '', `category_top_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `icon_url` TEXT NOT NULL DEFAULT '', `home_url` TEXT NOT NULL DEFAULT '', `about` TEXT NOT NULL DEFAULT '', `contact` TEXT NOT NULL DEFAULT '', `order_num` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, `recommend_order_num` INTEGER NOT NULL, `show_flag` INTEGER NOT NULL DEFAULT 1, `follow` INTEGER NOT NULL DEFAULT 0, `locale` TEXT NOT NULL DEFAULT 'en', `insert_time` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `area1` TEXT NOT NULL DEFAULT '', `area2` TEXT NOT NULL DEFAULT '', `area3` TEXT NOT NULL DEFAULT '', `category_recommend` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL DEFAULT 1, `sequence` INTEGER NOT NULL DEFAULT 0, `language` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`media_id`))");
                // news_id is the key, so each news id maps to at most one media_id in this table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
                // Keyed by news_id. The unique index created next adds a second rule on the
                // search_key and link_url pair.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`news_id`))");
                // With this unique index, two rows with the same search_key and link_url conflict
                // even when their news_id differs. The index name and column order must match the
                // index expected in onValidateSchema().
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_news_search_key_link_url` ON `search_news` (`search_key`, `link_url`)");
                // Created, tracked, validated and cleared like the rest, but no getter here and no
                // entry in getRequiredTypeConverters() refers to it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `newest_news` (`news_id` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL DEFAULT 0, `is_show` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`news_id`))");
                // group is wrapped in backticks because GROUP is an SQL keyword. Unlike
                // today_news, news_id here has DEFAULT 0, and validation checks each table's
                // version separately.
                db.execSQL("CREATE TABLE IF NOT EXISTS `foryou_news` (`news_id` INTEGER NOT NULL DEFAULT 0, `group` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Same shape as foryou_news, except that news_id has no default and must be
                // supplied.
                db.execSQL("CREATE TABLE IF NOT EXISTS `today_news` (`news_id` INTEGER NOT NULL, `group` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Another single-column list table that keeps the DEFAULT 0 on id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `headlines_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
                // Same layout as headlines_news, including the DEFAULT 0 on id that validation
                // expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS `topic_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)");
                // Same layout as local_news: news_id plus an AUTOINCREMENT id with no default.
                db.execSQL("CREATE TABLE IF NOT EXISTS `offline_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Same layout as offline_news.
                db.execSQL("CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // The key is the pair recommend_id and reply_id, so inserting a second row with
                // the same pair conflicts. news_id is not part of the key. show and like are
                // backticked because LIKE is an SQL keyword.
                db.execSQL("CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))");
                // Records a news id with a detail news id and a text type. type defaults to an
                // empty string when it is omitted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `detail_news_req_record` (`news_id` INTEGER NOT NULL, `detail_news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // city_name is NOT NULL with no default, so an insert without a city name fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `city_news` (`news_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // type defaults to the text 'local', the same default as news.type. push_show_time
                // and badge_shown start at 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `push_news_record` (`news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'local', `push_show_time` INTEGER NOT NULL DEFAULT 0, `badge_shown` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Here type is an INTEGER with no default, unlike the TEXT type columns in other
                // tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `election_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // id is a plain INTEGER primary key without AUTOINCREMENT or a default, so callers
                // must supply it. A repeated id conflicts. news_img is the only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notice` (`id` INTEGER NOT NULL, `news_id` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `news_img` TEXT DEFAULT '', `news_title` TEXT NOT NULL DEFAULT '', `from_user_name` TEXT NOT NULL DEFAULT '', `from_user_head_url` TEXT NOT NULL DEFAULT '', `from_user_account_type` INTEGER NOT NULL, `type` INTEGER NOT NULL, `obj_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `notice_flag` INTEGER NOT NULL, `is_read` INTEGER NOT NULL DEFAULT 0, `notice_type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // Room's bookkeeping table. It is not part of the 21 tracked tables and is never
                // dropped or cleared by this class.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash under the fixed row id 42. INSERT OR REPLACE
                // keeps it to one row on every rebuild. The literal must equal the identity hash
                // argument passed to RoomOpenHelper below, because Room compares the stored value
                // with that argument when it opens the file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '323b7d1c92110f2f24e580d07eb95267')");
            }

            // Drops all 21 tables with IF EXISTS, so a table that is already missing does not stop
            // the rest. Afterwards each entry of mCallbacks is only checked for null.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops follow the same order as the CREATE statements. Nothing here drops the
                // search_news index by name, because dropping a table in SQLite also removes its
                // indexes.
                db.execSQL("DROP TABLE IF EXISTS `news`");
                db.execSQL("DROP TABLE IF EXISTS `local_news`");
                db.execSQL("DROP TABLE IF EXISTS `preference_news`");
                db.execSQL("DROP TABLE IF EXISTS `daily_history_news`");
                db.execSQL("DROP TABLE IF EXISTS `follow_news`");
                db.execSQL("DROP TABLE IF EXISTS `news_media`");
                db.execSQL("DROP TABLE IF EXISTS `media_news`");
                db.execSQL("DROP TABLE IF EXISTS `search_news`");
                db.execSQL("DROP TABLE IF EXISTS `newest_news`");
                db.execSQL("DROP TABLE IF EXISTS `foryou_news`");
                db.execSQL("DROP TABLE IF EXISTS `today_news`");
                db.execSQL("DROP TABLE IF EXISTS `headlines_news`");
                db.execSQL("DROP TABLE IF EXISTS `topic_news`");
                db.execSQL("DROP TABLE IF EXISTS `offline_news`");
                db.execSQL("DROP TABLE IF EXISTS `top_news`");
                db.execSQL("DROP TABLE IF EXISTS `comment_record`");
                db.execSQL("DROP TABLE IF EXISTS `detail_news_req_record`");
                db.execSQL("DROP TABLE IF EXISTS `city_news`");
                db.execSQL("DROP TABLE IF EXISTS `push_news_record`");
                db.execSQL("DROP TABLE IF EXISTS `election_news`");
                db.execSQL("DROP TABLE IF EXISTS `notice`");
                // A null entry in mCallbacks throws NullPointerException here, after the tables are already
                // dropped. A null mCallbacks skips the loop.
                if (NewsDb_Impl.this.mCallbacks != null) {
                    int size = NewsDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(NewsDb_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Runs no SQL. It only checks that no entry of mCallbacks is null, throwing
            // NullPointerException on the first one that is.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (NewsDb_Impl.this.mCallbacks != null) {
                    int size = NewsDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(NewsDb_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // mDatabase is assigned before internalInitInvalidationTracker(db) and before the
            // entries of mCallbacks run, so all of them see this connection through mDatabase.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is a field of the Room base class, so every later DAO call on this
                // instance uses this connection.
                NewsDb_Impl.this.mDatabase = db;
                // Hands the connection to the tracker built by createInvalidationTracker(), which
                // starts watching the 21 listed tables on it.
                NewsDb_Impl.this.internalInitInvalidationTracker(db);
                if (NewsDb_Impl.this.mCallbacks != null) {
                    int size = NewsDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Unlike dropAllTables() and onCreate(), this calls onOpen(db) on every entry, in list order, so a
                        // null entry fails here with NullPointerException.
                        NewsDb_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Does nothing, so Room runs migrations with no preparatory step.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            // Runs after Room applies migrations and before the schema is checked.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Room helper that drops its full-text-search content sync triggers. No table
                // created in createAllTables() is an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each expected table definition with the one found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Holds the expected columns of news; its capacity of 56 matches that table's
                // column count. TableInfo.Column takes the name, the declared type, not-null, the
                // 1-based primary key position (0 when the column is not in the key), the default
                // as SQL text (null for none) and a creation marker.
                HashMap hashMap = new HashMap(56);
                // Key position 0 and a null default match `news_id INTEGER NOT NULL` with no
                // DEFAULT clause.
                hashMap.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // The default is compared as the SQL text "''", quotes included, the same as it
                // appears in the CREATE statement.
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, "''", 1));
                hashMap.put("org_img_url", new TableInfo.Column("org_img_url", "TEXT", true, 0, "''", 1));
                hashMap.put("img_url", new TableInfo.Column("img_url", "TEXT", true, 0, "''", 1));
                hashMap.put("content", new TableInfo.Column("content", "TEXT", true, 0, "''", 1));
                hashMap.put("link_url", new TableInfo.Column("link_url", "TEXT", true, 0, "''", 1));
                hashMap.put("author", new TableInfo.Column("author", "TEXT", true, 0, "''", 1));
                // The expected default is the quoted text 'local'. Changing the DEFAULT in
                // createAllTables() without this string makes the check fail.
                hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, "'local'", 1));
                hashMap.put("news_type", new TableInfo.Column("news_type", "TEXT", true, 0, "'image'", 1));
                hashMap.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0, "0", 1));
                // No default, matching the CREATE statement, which makes callers supply
                // publish_time.
                hashMap.put("publish_time", new TableInfo.Column("publish_time", "INTEGER", true, 0, null, 1));
                hashMap.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 0, "''", 1));
                hashMap.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                hashMap.put("media_name", new TableInfo.Column("media_name", "TEXT", true, 0, "''", 1));
                hashMap.put("media_icon_url", new TableInfo.Column("media_icon_url", "TEXT", true, 0, "''", 1));
                hashMap.put("followed", new TableInfo.Column("followed", "INTEGER", true, 0, "0", 1));
                hashMap.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0, "0", 1));
                hashMap.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, "0", 1));
                hashMap.put("is_shown", new TableInfo.Column("is_shown", "INTEGER", true, 0, "0", 1));
                hashMap.put("media_home_url", new TableInfo.Column("media_home_url", "TEXT", true, 0, "''", 1));
                hashMap.put("content_total_length", new TableInfo.Column("content_total_length", "INTEGER", true, 0, "0", 1));
                // The only entry for news with not-null false, matching the one column declared
                // without NOT NULL.
                hashMap.put("full_content", new TableInfo.Column("full_content", "TEXT", false, 0, "''", 1));
                hashMap.put("voice_id", new TableInfo.Column("voice_id", "TEXT", true, 0, "''", 1));
                hashMap.put("push_shown", new TableInfo.Column("push_shown", "INTEGER", true, 0, "0", 1));
                hashMap.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, "''", 1));
                hashMap.put("topic_id", new TableInfo.Column("topic_id", "TEXT", true, 0, "''", 1));
                hashMap.put("duplicate_show", new TableInfo.Column("duplicate_show", "INTEGER", true, 0, "0", 1));
                hashMap.put("hot_word_flag", new TableInfo.Column("hot_word_flag", "INTEGER", true, 0, "0", 1));
                hashMap.put("share_count", new TableInfo.Column("share_count", "INTEGER", true, 0, "0", 1));
                hashMap.put("is_liked", new TableInfo.Column("is_liked", "INTEGER", true, 0, "0", 1));
                hashMap.put("read_count", new TableInfo.Column("read_count", "INTEGER", true, 0, "0", 1));
                hashMap.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "0", 1));
                hashMap.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "0", 1));
                hashMap.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, "''", 1));
                hashMap.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, "0", 1));
                hashMap.put("area_keywords", new TableInfo.Column("area_keywords", "TEXT", true, 0, "''", 1));
                hashMap.put("image_size", new TableInfo.Column("image_size", "TEXT", true, 0, "''", 1));
                hashMap.put("hot_comment", new TableInfo.Column("hot_comment", "TEXT", true, 0, "''", 1));
                hashMap.put("is_web_view", new TableInfo.Column("is_web_view", "INTEGER", true, 0, "0", 1));
                hashMap.put("article_tags", new TableInfo.Column("article_tags", "TEXT", true, 0, "''", 1));
                hashMap.put("cover_list", new TableInfo.Column("cover_list", "TEXT", true, 0, "''", 1));
                hashMap.put("custom_info", new TableInfo.Column("custom_info", "TEXT", true, 0, "''", 1));
                hashMap.put("hot_tags", new TableInfo.Column("hot_tags", "TEXT", true, 0, "''", 1));
                hashMap.put("category_tags", new TableInfo.Column("category_tags", "TEXT", true, 0, "''", 1));
                hashMap.put("push_group", new TableInfo.Column("push_group", "INTEGER", true, 0, "0", 1));
                hashMap.put("commentator_list", new TableInfo.Column("commentator_list", "TEXT", true, 0, "''", 1));
                hashMap.put("last_read_time", new TableInfo.Column("last_read_time", "INTEGER", true, 0, "0", 1));
                hashMap.put("content_type", new TableInfo.Column("content_type", "INTEGER", true, 0, "0", 1));
                hashMap.put("res_id", new TableInfo.Column("res_id", "INTEGER", true, 0, "0", 1));
                hashMap.put("show_fragment", new TableInfo.Column("show_fragment", "INTEGER", true, 0, "0", 1));
                hashMap.put("area_list", new TableInfo.Column("area_list", "TEXT", true, 0, "''", 1));
                hashMap.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, "''", 1));
                hashMap.put("obj_type", new TableInfo.Column("obj_type", "INTEGER", true, 0, "0", 1));
                hashMap.put("user_content", new TableInfo.Column("user_content", "TEXT", true, 0, "''", 1));
                hashMap.put("election_content", new TableInfo.Column("election_content", "TEXT", true, 0, "''", 1));
                // Primary key position 1 and no default describe `id INTEGER PRIMARY KEY
                // AUTOINCREMENT NOT NULL`. AUTOINCREMENT itself is not part of the compared column
                // shape.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // TableInfo takes the table name, columns, foreign keys and indices. The two empty
                // sets state that news has neither foreign keys nor indices.
                TableInfo expected = new TableInfo("news", hashMap, new HashSet(0), new HashSet(0));
                // Reads the table's actual columns, foreign keys and indices from db, so the
                // comparison reflects the file on disk, not the SQL above.
                TableInfo found = TableInfo.read(db, "news");
                // The first table that differs ends validation at once, and the tables after it
                // are not read. For example, if news lacked summary, the result would be false
                // with a message naming news, its entity class and both shapes, and local_news
                // would never be checked.
                if (!expected.equals(found)) {
                    // The message joins the table name, the entity class, and the expected and
                    // found TableInfo text, which Room reports when validation fails.
                    return new RoomOpenHelper.ValidationResult(false, "news(com.talvodex.android.newstoday.model.News).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                // hashMap2 is replaced with a new map for each remaining table. Each initial
                // capacity equals that table's column count; here it is 2, for news_id and id.
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                expected = new TableInfo("local_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "local_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_news(com.talvodex.android.newstoday.model.LocalNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                // Four columns: news_id and category_id have no default, and category_name
                // defaults to ''.
                hashMap2 = new HashMap(4);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, "''", 1));
                // Unlike local_news, this id expects the default "0", matching its DEFAULT 0
                // clause.
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", 1));
                expected = new TableInfo("preference_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "preference_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "preference_news(com.talvodex.android.newstoday.model.PreferenceNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(3);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("daily_time", new TableInfo.Column("daily_time", "INTEGER", true, 0, null, 1));
                // Same "0" default on the key as preference_news.
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", 1));
                expected = new TableInfo("daily_history_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "daily_history_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "daily_history_news(com.talvodex.android.newstoday.model.DailyHistoryNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(3);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                // Same "0" default on the key. Its two value columns, news_id and media_id, have
                // no default.
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", 1));
                expected = new TableInfo("follow_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "follow_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "follow_news(com.talvodex.android.newstoday.model.FollowNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                // 22 entries, matching the 22 columns of news_media.
                hashMap2 = new HashMap(22);
                // media_id itself is the primary key, at position 1, with no separate id column.
                hashMap2.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 1, null, 1));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, "''", 1));
                hashMap2.put("category_top_id", new TableInfo.Column("category_top_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, "''", 1));
                hashMap2.put("home_url", new TableInfo.Column("home_url", "TEXT", true, 0, "''", 1));
                hashMap2.put("about", new TableInfo.Column("about", "TEXT", true, 0, "''", 1));
                hashMap2.put("contact", new TableInfo.Column("contact", "TEXT", true, 0, "''", 1));
                // order_num, recommend and recommend_order_num are NOT NULL with no default, so
                // inserts must supply them.
                hashMap2.put("order_num", new TableInfo.Column("order_num", "INTEGER", true, 0, null, 1));
                hashMap2.put("recommend", new TableInfo.Column("recommend", "INTEGER", true, 0, null, 1));
                hashMap2.put("recommend_order_num", new TableInfo.Column("recommend_order_num", "INTEGER", true, 0, null, 1));
                // show_flag and status expect default "1", unlike most flags here, which expect
                // "0".
                hashMap2.put("show_flag", new TableInfo.Column("show_flag", "INTEGER", true, 0, "1", 1));
                hashMap2.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0, "0", 1));
                hashMap2.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, "'en'", 1));
                // The default is compared as the text CURRENT_TIMESTAMP, not as a time value.
                hashMap2.put("insert_time", new TableInfo.Column("insert_time", "TEXT", true, 0, "CURRENT_TIMESTAMP", 1));
                hashMap2.put("area1", new TableInfo.Column("area1", "TEXT", true, 0, "''", 1));
                hashMap2.put("area2", new TableInfo.Column("area2", "TEXT", true, 0, "''", 1));
                hashMap2.put("area3", new TableInfo.Column("area3", "TEXT", true, 0, "''", 1));
                hashMap2.put("category_recommend", new TableInfo.Column("category_recommend", "INTEGER", true, 0, "0", 1));
                hashMap2.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "1", 1));
                hashMap2.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, "0", 1));
                hashMap2.put("language", new TableInfo.Column("language", "TEXT", true, 0, "''", 1));
                expected = new TableInfo("news_media", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "news_media");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "news_media(com.talvodex.android.newstoday.model.NewsMedia).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(2);
                // news_id is the key here, at position 1, so each news id appears at most once.
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                hashMap2.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                expected = new TableInfo("media_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "media_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "media_news(com.talvodex.android.newstoday.model.MediaNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(3);
                // Also keyed by news_id. The uniqueness of search_key plus link_url is checked
                // through the index below.
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                hashMap2.put("search_key", new TableInfo.Column("search_key", "TEXT", true, 0, "''", 1));
                hashMap2.put("link_url", new TableInfo.Column("link_url", "TEXT", true, 0, "''", 1));
                // The only table with an expected index; every other table passes an empty set.
                HashSet<TableInfo.Index> searchIndices = new HashSet<>(1);
                // Index arguments are the name, unique = true, the columns in key order and one
                // sort order per column. Swapping search_key and link_url here or in the CREATE
                // INDEX would make the two shapes differ.
                searchIndices.add(new TableInfo.Index("index_search_news_search_key_link_url", true, Arrays.asList(new String[]{"search_key", "link_url"}), Arrays.asList(new String[]{"ASC", "ASC"})));
                expected = new TableInfo("search_news", hashMap2, new HashSet(0), searchIndices);
                found = TableInfo.read(db, "search_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_news(com.talvodex.android.newstoday.model.SearchNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(3);
                // news_id is the key. is_hot and is_show both expect default "0".
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                hashMap2.put("is_hot", new TableInfo.Column("is_hot", "INTEGER", true, 0, "0", 1));
                hashMap2.put("is_show", new TableInfo.Column("is_show", "INTEGER", true, 0, "0", 1));
                expected = new TableInfo("newest_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "newest_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "newest_news(com.talvodex.android.newstoday.model.NewestNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(3);
                // Expects default "0" on news_id. This is the one place foryou_news differs from
                // today_news.
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, "0", 1));
                hashMap2.put("group", new TableInfo.Column("group", "INTEGER", true, 0, "0", 1));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                expected = new TableInfo("foryou_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "foryou_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "foryou_news(com.talvodex.android.newstoday.model.ForyouNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(3);
                // No default on news_id, matching today_news in createAllTables().
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("group", new TableInfo.Column("group", "INTEGER", true, 0, "0", 1));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                expected = new TableInfo("today_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "today_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "today_news(com.talvodex.android.newstoday.model.TodayNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(2);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // Expects the "0" default on id, like topic_news.
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", 1));
                expected = new TableInfo("headlines_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "headlines_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "headlines_news(com.talvodex.android.newstoday.model.HeadlinesNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(2);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // Same "0" key default as headlines_news.
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", 1));
                expected = new TableInfo("topic_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "topic_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "topic_news(com.talvodex.android.newstoday.model.TopicNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(2);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // No default on id, unlike headlines_news and topic_news.
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                expected = new TableInfo("offline_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "offline_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_news(com.talvodex.android.newstoday.model.OfflineNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(2);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // Same shape as offline_news.
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                expected = new TableInfo("top_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "top_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "top_news(com.talvodex.android.newstoday.model.TopNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(5);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // recommend_id is position 1 and reply_id position 2 of the composite key.
                // Swapping the two positions would not match `PRIMARY KEY(recommend_id,
                // reply_id)`.
                hashMap2.put("recommend_id", new TableInfo.Column("recommend_id", "INTEGER", true, 1, null, 1));
                hashMap2.put("reply_id", new TableInfo.Column("reply_id", "INTEGER", true, 2, null, 1));
                // show expects default "1" and like expects "0", matching the CREATE statement.
                hashMap2.put("show", new TableInfo.Column("show", "INTEGER", true, 0, "1", 1));
                hashMap2.put("like", new TableInfo.Column("like", "INTEGER", true, 0, "0", 1));
                expected = new TableInfo("comment_record", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "comment_record");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "comment_record(com.talvodex.android.newstoday.model.CommentRecord).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(4);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // detail_news_id must be supplied; only type has a default.
                hashMap2.put("detail_news_id", new TableInfo.Column("detail_news_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("type", new TableInfo.Column("type", "TEXT", true, 0, "''", 1));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                expected = new TableInfo("detail_news_req_record", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "detail_news_req_record");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "detail_news_req_record(com.talvodex.android.newstoday.model.DetailNewsReqRecord).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(3);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // No default is expected, matching the NOT NULL city_name column that callers must
                // fill.
                hashMap2.put("city_name", new TableInfo.Column("city_name", "TEXT", true, 0, null, 1));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                expected = new TableInfo("city_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "city_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "city_news(com.talvodex.android.newstoday.model.CityNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(5);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // Expected default 'local', quotes included, as in push_news_record's CREATE
                // statement.
                hashMap2.put("type", new TableInfo.Column("type", "TEXT", true, 0, "'local'", 1));
                hashMap2.put("push_show_time", new TableInfo.Column("push_show_time", "INTEGER", true, 0, "0", 1));
                hashMap2.put("badge_shown", new TableInfo.Column("badge_shown", "INTEGER", true, 0, "0", 1));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                expected = new TableInfo("push_news_record", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "push_news_record");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "push_news_record(com.talvodex.android.newstoday.model.PushNewsRecord).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                hashMap2 = new HashMap(3);
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // INTEGER with no default, in contrast to the TEXT type columns of
                // detail_news_req_record and push_news_record.
                hashMap2.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                expected = new TableInfo("election_news", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "election_news");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "election_news(com.talvodex.android.newstoday.model.election.ElectionNews).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
                }
                // 15 entries, matching the 15 columns of notice.
                hashMap2 = new HashMap(15);
                // The key id has no default, because notice.id is not AUTOINCREMENT and is
                // supplied by the caller.
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("comment_id", new TableInfo.Column("comment_id", "INTEGER", true, 0, null, 1));
                hashMap2.put("reply_id", new TableInfo.Column("reply_id", "INTEGER", true, 0, null, 1));
                // The only nullable notice column, so not-null is false.
                hashMap2.put("news_img", new TableInfo.Column("news_img", "TEXT", false, 0, "''", 1));
                hashMap2.put("news_title", new TableInfo.Column("news_title", "TEXT", true, 0, "''", 1));
                hashMap2.put("from_user_name", new TableInfo.Column("from_user_name", "TEXT", true, 0, "''", 1));
                hashMap2.put("from_user_head_url", new TableInfo.Column("from_user_head_url", "TEXT", true, 0, "''", 1));
                hashMap2.put("from_user_account_type", new TableInfo.Column("from_user_account_type", "INTEGER", true, 0, null, 1));
                hashMap2.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap2.put("obj_type", new TableInfo.Column("obj_type", "INTEGER", true, 0, null, 1));
                hashMap2.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                hashMap2.put("notice_flag", new TableInfo.Column("notice_flag", "INTEGER", true, 0, null, 1));
                hashMap2.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, "0", 1));
                hashMap2.put("notice_type", new TableInfo.Column("notice_type", "INTEGER", true, 0, "0", 1));
                expected = new TableInfo("notice", hashMap2, new HashSet(0), new HashSet(0));
                found = TableInfo.read(db, "notice");
                // The test is inverted for the last table. Success is returned only here, after
                // all 21 tables have matched.
                if (expected.equals(found)) {
                    // A null message goes with a passing result.
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // Failure message for notice, in the same form as the earlier tables.
                return new RoomOpenHelper.ValidationResult(false, "notice(com.talvodex.android.newstoday.model.Notice).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
            }
        }, "323b7d1c92110f2f24e580d07eb95267", "1f85c7fc5b61c36c5584e41bb2394a2b");
        // The context is taken from the configuration Room passes in.
        Context context = config.context;
        // Fails with a NullPointerException naming "context" before any helper is created.
        Objects.requireNonNull(context, "context");
        // The two false flags in Configuration turn off the no-backup directory and data loss on
        // recovery. openHelper becomes the callback the factory's helper uses for create, upgrade
        // and open events.
        return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, config.name, openHelper, false, false));
    }

    /**
     * Empties the 21 tables in one transaction, then checkpoints the log and, outside any
     * transaction, compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Room's check, which throws when called on the main thread unless main-thread queries
        // were allowed in the builder.
        super.assertNotMainThread();
        // Obtaining the writable database opens the file, and runs creation or migration first if
        // Room has not done so yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Begins the transaction through the RoomDatabase wrapper, not directly on _db, so
            // Room's own transaction handling applies.
            super.beginTransaction();
            // The deletes run in the order the tables are created. None of the tables declares a
            // foreign key, so no delete here is blocked by another table's rows.
            _db.execSQL("DELETE FROM `news`");
            _db.execSQL("DELETE FROM `local_news`");
            _db.execSQL("DELETE FROM `preference_news`");
            _db.execSQL("DELETE FROM `daily_history_news`");
            _db.execSQL("DELETE FROM `follow_news`");
            _db.execSQL("DELETE FROM `news_media`");
            _db.execSQL("DELETE FROM `media_news`");
            _db.execSQL("DELETE FROM `search_news`");
            _db.execSQL("DELETE FROM `newest_news`");
            _db.execSQL("DELETE FROM `foryou_news`");
            _db.execSQL("DELETE FROM `today_news`");
            _db.execSQL("DELETE FROM `headlines_news`");
            _db.execSQL("DELETE FROM `topic_news`");
            _db.execSQL("DELETE FROM `offline_news`");
            _db.execSQL("DELETE FROM `top_news`");
            _db.execSQL("DELETE FROM `comment_record`");
            _db.execSQL("DELETE FROM `detail_news_req_record`");
            _db.execSQL("DELETE FROM `city_news`");
            _db.execSQL("DELETE FROM `push_news_record`");
            _db.execSQL("DELETE FROM `election_news`");
            _db.execSQL("DELETE FROM `notice`");
            // Reached only if all 21 deletes succeed. If any of them throws, this is skipped and
            // endTransaction() rolls back every delete before it.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back, then the cleanup steps run even when a delete failed.
            super.endTransaction();
            // A FULL checkpoint moves write-ahead log pages into the main file. The cursor the
            // query returns is closed at once, because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller still holds an outer
            // transaction, compaction is skipped and the deleted rows stay cleared.
            if (!_db.inTransaction()) {
                // Rebuilds the file so the space freed by the deletes is returned.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns an empty list: Room has no automatic migrations to apply, so any version change must
     * come from Migrations given to the builder.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Arrays.asList over an empty array gives a fixed-size empty list, which cannot be added
        // to.
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Returns a new empty set, so Room requires no AutoMigrationSpec from the builder.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each of 20 DAO interfaces to an empty list, telling Room that none of them needs a type
     * converter from the builder. newest_news has no DAO, so it has no entry.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A new map is built on each call, so callers may change the result without affecting
        // later calls.
        Map<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // NewsDao and OfflineNewsDao are not imported; they resolve to types in this class's own
        // package.
        hashMap.put(NewsDao.class, Collections.emptyList());
        hashMap.put(NewsMediaDao.class, Collections.emptyList());
        hashMap.put(LocalNewsDao.class, Collections.emptyList());
        hashMap.put(FollowNewsDao.class, Collections.emptyList());
        hashMap.put(PreferenceNewsDao.class, Collections.emptyList());
        hashMap.put(DailyHistoryNewsDao.class, Collections.emptyList());
        hashMap.put(CityNewsDao.class, Collections.emptyList());
        hashMap.put(MediaNewsDao.class, Collections.emptyList());
        hashMap.put(SearchNewsDao.class, Collections.emptyList());
        hashMap.put(ForyouNewsDao.class, Collections.emptyList());
        hashMap.put(TodayNewsDao.class, Collections.emptyList());
        hashMap.put(HeadlinesNewsDao.class, Collections.emptyList());
        hashMap.put(TopicNewsDao.class, Collections.emptyList());
        hashMap.put(OfflineNewsDao.class, Collections.emptyList());
        hashMap.put(DetailNewsReqDao.class, Collections.emptyList());
        hashMap.put(TopNewsDao.class, Collections.emptyList());
        hashMap.put(CommentDao.class, Collections.emptyList());
        hashMap.put(PushNewsRecordDao.class, Collections.emptyList());
        hashMap.put(ElectionNewsDao.class, Collections.emptyList());
        hashMap.put(NoticeDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Double-checked lazy creation, repeated by every getter below. The first unlocked read
     * returns the cached object once one exists. Otherwise the lock on this instance is taken and
     * null is checked again. For example, if two threads call for the first time together, both
     * may see null, but only the first to get the lock constructs CityNewsDaoImpl, and the second
     * finds it set and returns the same object.
     */
    @Override
    public CityNewsDao cityNewsDao() {
        // Reads the volatile field without locking; after the first call, this is the only path
        // taken.
        if (this.cityNewsDaoImpl != null) {
            return this.cityNewsDaoImpl;
        }
        CityNewsDao cityNewsDaoImpl;
        // All 20 getters lock on this same object, so first-time creations of different DAOs wait
        // on each other.
        synchronized (this) {
            // The second null check is needed because another thread may have created the object
            // while this one waited for the lock.
            if (this.cityNewsDaoImpl == null) {
                this.cityNewsDaoImpl = new CityNewsDaoImpl(this);
            }
            // Copies the field into the local under the lock, so the value returned is the one
            // this thread saw set.
            cityNewsDaoImpl = this.cityNewsDaoImpl;
        }
        return cityNewsDaoImpl;
    }

    /**
     * Lazily creates CommentDaoImpl, using the same double-checked pattern as cityNewsDao().
     */
    @Override
    public CommentDao commentDao() {
        if (this.commentDaoImpl != null) {
            return this.commentDaoImpl;
        }
        CommentDao commentDaoImpl;
        synchronized (this) {
            if (this.commentDaoImpl == null) {
                this.commentDaoImpl = new CommentDaoImpl(this);
            }
            commentDaoImpl = this.commentDaoImpl;
        }
        return commentDaoImpl;
    }

    /**
     * Caches a DailyHistoryDao and returns it as a DailyHistoryNewsDao.
     */
    @Override
    public DailyHistoryNewsDao dailyHistoryNewsDao() {
        if (this.dailyHistoryDao != null) {
            return this.dailyHistoryDao;
        }
        DailyHistoryNewsDao dailyHistoryDao;
        synchronized (this) {
            if (this.dailyHistoryDao == null) {
                this.dailyHistoryDao = new DailyHistoryDao(this);
            }
            dailyHistoryDao = this.dailyHistoryDao;
        }
        return dailyHistoryDao;
    }

    /**
     * Builds DetailNewsReqDaoImpl, which is imported from the dao package, not app.dao.
     */
    @Override
    public DetailNewsReqDao detailNewsReqDao() {
        if (this.detailNewsReqDaoImpl != null) {
            return this.detailNewsReqDaoImpl;
        }
        DetailNewsReqDao detailNewsReqDaoImpl;
        synchronized (this) {
            if (this.detailNewsReqDaoImpl == null) {
                this.detailNewsReqDaoImpl = new DetailNewsReqDaoImpl(this);
            }
            detailNewsReqDaoImpl = this.detailNewsReqDaoImpl;
        }
        return detailNewsReqDaoImpl;
    }

    /**
     * Builds ElectionNewsDaoImpl once, under the shared lock.
     */
    @Override
    public ElectionNewsDao electionNewsDao() {
        if (this.electionNewsDaoImpl != null) {
            return this.electionNewsDaoImpl;
        }
        ElectionNewsDao electionNewsDaoImpl;
        synchronized (this) {
            if (this.electionNewsDaoImpl == null) {
                this.electionNewsDaoImpl = new ElectionNewsDaoImpl(this);
            }
            electionNewsDaoImpl = this.electionNewsDaoImpl;
        }
        return electionNewsDaoImpl;
    }

    /**
     * Builds FollowNewsDaoImpl, which also comes from the dao package.
     */
    @Override
    public FollowNewsDao followNewsDao() {
        if (this.followNewsDaoImpl != null) {
            return this.followNewsDaoImpl;
        }
        FollowNewsDao followNewsDaoImpl;
        synchronized (this) {
            if (this.followNewsDaoImpl == null) {
                this.followNewsDaoImpl = new FollowNewsDaoImpl(this);
            }
            followNewsDaoImpl = this.followNewsDaoImpl;
        }
        return followNewsDaoImpl;
    }

    /**
     * Builds ForyouNewsDaoImpl, also from the dao package, once.
     */
    @Override
    public ForyouNewsDao foryouNewsDao() {
        if (this.foryouNewsDaoImpl != null) {
            return this.foryouNewsDaoImpl;
        }
        ForyouNewsDao foryouNewsDaoImpl;
        synchronized (this) {
            if (this.foryouNewsDaoImpl == null) {
                this.foryouNewsDaoImpl = new ForyouNewsDaoImpl(this);
            }
            foryouNewsDaoImpl = this.foryouNewsDaoImpl;
        }
        return foryouNewsDaoImpl;
    }

    /**
     * Caches a HeadlinesNewsDao_Impl in headlinesNewsDao2.
     */
    @Override
    public HeadlinesNewsDao headlinesNewsDao() {
        if (this.headlinesNewsDao2 != null) {
            return this.headlinesNewsDao2;
        }
        HeadlinesNewsDao headlinesNewsDao;
        synchronized (this) {
            if (this.headlinesNewsDao2 == null) {
                this.headlinesNewsDao2 = new HeadlinesNewsDao_Impl(this);
            }
            headlinesNewsDao = this.headlinesNewsDao2;
        }
        return headlinesNewsDao;
    }

    /**
     * Caches a LocalNewsDao2 and returns it through the LocalNewsDao interface.
     */
    @Override
    public LocalNewsDao localNewsDao() {
        if (this.localNewsDao2 != null) {
            return this.localNewsDao2;
        }
        LocalNewsDao localNewsDao;
        synchronized (this) {
            if (this.localNewsDao2 == null) {
                this.localNewsDao2 = new LocalNewsDao2(this);
            }
            localNewsDao = this.localNewsDao2;
        }
        return localNewsDao;
    }

    /**
     * Caches a MediaNewsDao2 in the field of the same name and returns it as MediaNewsDao.
     */
    @Override
    public MediaNewsDao mediaNewsDao() {
        if (this.mediaNewsDao2 != null) {
            return this.mediaNewsDao2;
        }
        MediaNewsDao mediaNewsDao2;
        synchronized (this) {
            if (this.mediaNewsDao2 == null) {
                this.mediaNewsDao2 = new MediaNewsDao2(this);
            }
            mediaNewsDao2 = this.mediaNewsDao2;
        }
        return mediaNewsDao2;
    }

    /**
     * Returns this package's NewsDao, backed by a NewsDatabase object held in newsDaoImpl.
     */
    @Override
    public com.talvodex.android.newstoday.db.NewsDao newsDao() {
        if (this.newsDaoImpl != null) {
            return this.newsDaoImpl;
        }
        com.talvodex.android.newstoday.db.NewsDao newsDao;
        synchronized (this) {
            if (this.newsDaoImpl == null) {
                this.newsDaoImpl = new NewsDatabase(this);
            }
            newsDao = this.newsDaoImpl;
        }
        return newsDao;
    }

    /**
     * Caches a MediaDao_Impl in mediaDaoImpl and returns it as NewsMediaDao.
     */
    @Override
    public NewsMediaDao newsMediaDao() {
        if (this.mediaDaoImpl != null) {
            return this.mediaDaoImpl;
        }
        NewsMediaDao newsMediaDao;
        synchronized (this) {
            if (this.mediaDaoImpl == null) {
                this.mediaDaoImpl = new MediaDao_Impl(this);
            }
            newsMediaDao = this.mediaDaoImpl;
        }
        return newsMediaDao;
    }

    /**
     * Caches a NoticeDao2 and returns it through NoticeDao.
     */
    @Override
    public NoticeDao noticeDao() {
        if (this.noticeDao2 != null) {
            return this.noticeDao2;
        }
        NoticeDao noticeDao;
        synchronized (this) {
            if (this.noticeDao2 == null) {
                this.noticeDao2 = new NoticeDao2(this);
            }
            noticeDao = this.noticeDao2;
        }
        return noticeDao;
    }

    /**
     * Returns this package's OfflineNewsDao, built as OfflineNewsDaoImpl on first call.
     */
    @Override
    public com.talvodex.android.newstoday.db.OfflineNewsDao offlineNewsDao() {
        if (this.offlineNewsDaoImpl != null) {
            return this.offlineNewsDaoImpl;
        }
        com.talvodex.android.newstoday.db.OfflineNewsDao offlineNewsDao;
        synchronized (this) {
            if (this.offlineNewsDaoImpl == null) {
                this.offlineNewsDaoImpl = new OfflineNewsDaoImpl(this);
            }
            offlineNewsDao = this.offlineNewsDaoImpl;
        }
        return offlineNewsDao;
    }

    /**
     * Caches a PreferenceNewsDao2 and returns it through PreferenceNewsDao.
     */
    @Override
    public PreferenceNewsDao preferenceNewsDao() {
        if (this.preferenceNewsDao2 != null) {
            return this.preferenceNewsDao2;
        }
        PreferenceNewsDao preferenceNewsDao;
        synchronized (this) {
            if (this.preferenceNewsDao2 == null) {
                this.preferenceNewsDao2 = new PreferenceNewsDao2(this);
            }
            preferenceNewsDao = this.preferenceNewsDao2;
        }
        return preferenceNewsDao;
    }

    /**
     * Builds PushNewsRecordDaoImpl once and returns the cached object afterwards.
     */
    @Override
    public PushNewsRecordDao pushNewsRecordDao() {
        if (this.pushNewsRecordDaoImpl != null) {
            return this.pushNewsRecordDaoImpl;
        }
        PushNewsRecordDao pushNewsRecordDaoImpl;
        synchronized (this) {
            if (this.pushNewsRecordDaoImpl == null) {
                this.pushNewsRecordDaoImpl = new PushNewsRecordDaoImpl(this);
            }
            pushNewsRecordDaoImpl = this.pushNewsRecordDaoImpl;
        }
        return pushNewsRecordDaoImpl;
    }

    /**
     * Builds SearchNewsDaoImpl once; it is the DAO for the only table with a unique index.
     */
    @Override
    public SearchNewsDao searchNewsDao() {
        if (this.searchNewsDaoImpl != null) {
            return this.searchNewsDaoImpl;
        }
        SearchNewsDao searchNewsDaoImpl;
        synchronized (this) {
            if (this.searchNewsDaoImpl == null) {
                this.searchNewsDaoImpl = new SearchNewsDaoImpl(this);
            }
            searchNewsDaoImpl = this.searchNewsDaoImpl;
        }
        return searchNewsDaoImpl;
    }

    /**
     * Builds TodayNewsDaoImpl once, under the shared lock.
     */
    @Override
    public TodayNewsDao todayNewsDao() {
        if (this.todayNewsDaoImpl != null) {
            return this.todayNewsDaoImpl;
        }
        TodayNewsDao todayNewsDaoImpl;
        synchronized (this) {
            if (this.todayNewsDaoImpl == null) {
                this.todayNewsDaoImpl = new TodayNewsDaoImpl(this);
            }
            todayNewsDaoImpl = this.todayNewsDaoImpl;
        }
        return todayNewsDaoImpl;
    }

    /**
     * Builds TopNewsDaoImpl once, under the shared lock.
     */
    @Override
    public TopNewsDao topNewsDao() {
        if (this.topNewsDaoImpl != null) {
            return this.topNewsDaoImpl;
        }
        TopNewsDao topNewsDaoImpl;
        synchronized (this) {
            if (this.topNewsDaoImpl == null) {
                this.topNewsDaoImpl = new TopNewsDaoImpl(this);
            }
            topNewsDaoImpl = this.topNewsDaoImpl;
        }
        return topNewsDaoImpl;
    }

    /**
     * Builds TopicNewsDaoImpl once. It is the last of the 20 cached DAOs.
     */
    @Override
    public TopicNewsDao topicNewsDao() {
        if (this.topicNewsDaoImpl != null) {
            return this.topicNewsDaoImpl;
        }
        TopicNewsDao topicNewsDaoImpl;
        synchronized (this) {
            if (this.topicNewsDaoImpl == null) {
                this.topicNewsDaoImpl = new TopicNewsDaoImpl(this);
            }
            topicNewsDaoImpl = this.topicNewsDaoImpl;
        }
        return topicNewsDaoImpl;
    }
}
