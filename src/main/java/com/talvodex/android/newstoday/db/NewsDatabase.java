/*
 * Implements the news DAO through a few shared helpers. query flattens arguments and binds them.
 * write runs one reusable update or delete statement. list, single and count run reads on Room's
 * executor with a cancellation signal. The constructor builds each reusable statement once for its
 * RoomDatabase, and a DAO method only picks a statement or SQL text plus its arguments, so the
 * order of the arguments must match the order of the placeholders. Feed reads join a table of news
 * ids to news, drop rows with duplicate_show set, fold repeated ids with Group by and keep the
 * feed table's row order.
 */
package com.talvodex.android.newstoday.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.MarkNewsShownCallable;
import app.dao.NewsListLoader;
import app.dao.NewsListQuery;
import app.dao.NewsListQuery2;
import app.dao.NewsListQuery3;
import app.dao.NewsListQueryAlt;
import app.dao.NewsListQueryAlt2;
import app.dao.NewsListQueryCallable;
import app.dao.NewsQueryCallable;
import app.dao.NewsRowsQuery;
import app.dao.NewsTableQuery;
import app.dao.SaveNewsCallable;

import com.talvodex.android.newstoday.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The generated implementation of NewsDao over the news table. Writes run their shared statement
 * inside a transaction; reads map rows to News through the app.dao row callables, suspending ones
 * on Room's query executor, blocking ones on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDatabase implements NewsDao {
    // Every callable here runs its cursor or statement against this database and uses it to begin
    // and end transactions.
    public final RoomDatabase db;
    // insertAdapter is used only by saveNews, and updateAdapter only by updateNewsBatch.
    public final NewsInsertOrReplaceAdapter insertAdapter;
    public final NewsUpdateAdapter updateAdapter;
    // These statements keep their SQL in their own classes. Each one is compiled once and reused
    // across calls through the acquire and release pair in write.
    public final DeleteAllNewsQuery deleteAllNewsQuery;
    public final UpdateIsShownQuery updateIsShownQuery;
    public final MarkNewsReadQuery markNewsReadQuery;
    public final ResetAllNewsReadQuery resetAllNewsReadQuery;
    public final DeleteReadNewsQuery deleteReadNewsQuery;
    public final UpdateNewsLastReadTimeQuery updateNewsLastReadTimeQuery;
    public final UpdateCommentCountQuery updateCommentCountQuery;
    public final UpdateFollowedByMediaQuery updateFollowedByMediaQuery;
    public final UpdateNewsMediaAndContentQuery updateNewsMediaAndContentQuery;
    public final UpdateNewsCountersQuery updateNewsCountersQuery;
    public final UpdateNewsElectionContentQuery updateNewsElectionContentQuery;
    public final UpdateNewsUserContentQuery updateNewsUserContentQuery;
    public final UpdateNewsMediaInfoByMediaIdQuery updateNewsMediaInfoByMediaIdQuery;
    public final DeleteOfflineNewsQuery deleteOfflineNewsQuery;
    // These statements are built by statement() from the literal SQL in the constructor, so their
    // placeholder order is visible there.
    public final SharedSQLiteStatement deleteNewsByIdQuery;
    public final SharedSQLiteStatement deleteNewsByIdAndTypeQuery;
    public final SharedSQLiteStatement deleteNewsByTypeQuery;
    public final SharedSQLiteStatement deleteNewsBatchQuery;
    public final SharedSQLiteStatement deleteTimeNewsQuery;
    public final SharedSQLiteStatement deleteAllSysQuery;
    public final SharedSQLiteStatement updateNewsFlagQuery;
    public final SharedSQLiteStatement deleteUnfavoredNewsQuery;

    public NewsDatabase(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new NewsInsertOrReplaceAdapter(db);
        this.updateAdapter = new NewsUpdateAdapter(db);
        this.deleteAllNewsQuery = new DeleteAllNewsQuery(db);
        this.updateIsShownQuery = new UpdateIsShownQuery(db);
        this.markNewsReadQuery = new MarkNewsReadQuery(db);
        this.resetAllNewsReadQuery = new ResetAllNewsReadQuery(db);
        this.deleteReadNewsQuery = new DeleteReadNewsQuery(db);
        this.updateNewsLastReadTimeQuery = new UpdateNewsLastReadTimeQuery(db);
        this.updateCommentCountQuery = new UpdateCommentCountQuery(db);
        this.updateFollowedByMediaQuery = new UpdateFollowedByMediaQuery(db);
        this.updateNewsMediaAndContentQuery = new UpdateNewsMediaAndContentQuery(db);
        this.updateNewsCountersQuery = new UpdateNewsCountersQuery(db);
        this.updateNewsElectionContentQuery = new UpdateNewsElectionContentQuery(db);
        this.updateNewsUserContentQuery = new UpdateNewsUserContentQuery(db);
        this.updateNewsMediaInfoByMediaIdQuery = new UpdateNewsMediaInfoByMediaIdQuery(db);
        this.deleteOfflineNewsQuery = new DeleteOfflineNewsQuery(db);
        this.deleteNewsByIdQuery = statement(db, "delete from news where news_id = ?");
        this.deleteNewsByIdAndTypeQuery = statement(db, "delete from news where news_id = ? and type = ?");
        this.deleteNewsByTypeQuery = statement(db, "delete from news where type = ?");
        // In SQLite a negative LIMIT means no limit, so the subquery selects every row after the
        // newest count rows by create_time. For example, with 250 rows and count 200 the 50 oldest
        // are deleted, and with count 0 all rows are deleted.
        this.deleteNewsBatchQuery = statement(db, "delete from news where id in (select id from news order by create_time desc limit -1 offset ?)");
        // Deletes rows whose create_time is below the bound value, so the caller must pass the
        // same unit create_time is stored in.
        this.deleteTimeNewsQuery = statement(db, "delete from news where create_time < ?");
        // The pattern matches any type that contains notice-tip anywhere, not only the exact
        // value.
        this.deleteAllSysQuery = statement(db, "delete from news where type like '%notice-tip%'");
        // Only rows typed favor are touched. Together with the next statement, updateNewsFlag(id,
        // 1) followed by deleteUnfavoredNews removes that favor row, while a flag of 0 keeps it.
        this.updateNewsFlagQuery = statement(db, "UPDATE news SET is_shown = ? WHERE news_id = ? AND type = 'favor'");
        this.deleteUnfavoredNewsQuery = statement(db, "DELETE FROM news WHERE type = 'favor' AND is_shown != 0");
    }

    // createQuery returns the captured SQL each time Room needs to compile the statement, so one
    // anonymous subclass serves for every literal statement.
    private static SharedSQLiteStatement statement(RoomDatabase db, final String sql) {
        return new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    // ---- writes ----

    @Override
    public Object insertOrUpdate(final News news, final Continuation<? super Unit> $completion) {
        // Runs SaveNewsCallable inside withTransaction, so the whole callable commits or rolls
        // back as one unit. saveNews below inserts directly instead.
        return RoomDatabaseKt.withTransaction(db, new SaveNewsCallable(this, news), $completion);
    }

    @Override
    public Object saveNews(final News news, final Continuation<? super Unit> $completion) {
        // The true flag runs the callable as a write transaction. setTransactionSuccessful is
        // reached only when insert returns; if insert throws, endTransaction rolls back and the
        // exception reaches the caller.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    insertAdapter.insert(news);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateNewsBatch(final News[] news, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    // All the given news are updated in one transaction, so either every row is
                    // changed or none is. An empty array commits nothing.
                    updateAdapter.handleMultiple(news);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAllNews(final Continuation<? super Unit> $completion) {
        // Runs the same statement as deleteAllNewsSql, so the two calls have the same effect.
        return write(deleteAllNewsQuery, $completion);
    }

    @Override
    public Object deleteAllNewsSql(final Continuation<? super Unit> $completion) {
        return write(deleteAllNewsQuery, $completion);
    }

    @Override
    public Object deleteNewsById(final long newsId, final Continuation<? super Unit> $completion) {
        return write(deleteNewsByIdQuery, $completion, newsId);
    }

    @Override
    public Object deleteNewsByIdAndType(final long newsId, final String type, final Continuation<? super Unit> $completion) {
        return write(deleteNewsByIdAndTypeQuery, $completion, newsId, type);
    }

    @Override
    public Object deleteNewsByType(final String type, final Continuation<? super Unit> $completion) {
        return write(deleteNewsByTypeQuery, $completion, type);
    }

    @Override
    public Object deleteNewsBatch(final int count, final Continuation<? super Unit> $completion) {
        // count is the number of newest rows to keep, not the number to delete; see the statement
        // built in the constructor.
        return write(deleteNewsBatchQuery, $completion, count);
    }

    @Override
    public Object deleteTimeNews(final long time, final Continuation<? super Unit> $completion) {
        return write(deleteTimeNewsQuery, $completion, time);
    }

    @Override
    public Object deleteAllSys(final Continuation<? super Unit> $completion) {
        return write(deleteAllSysQuery, $completion);
    }

    @Override
    public Object clearHistory(final Continuation<? super Unit> $completion) {
        // Runs resetAllNewsReadQuery; despite the method name, the rows changed are the ones that
        // statement's SQL selects.
        return write(resetAllNewsReadQuery, $completion);
    }

    @Override
    public Object refreshNews(final Continuation<? super Unit> $completion) {
        // Runs deleteReadNewsQuery.
        return write(deleteReadNewsQuery, $completion);
    }

    @Override
    public Object markNewsShown(final long newsId, final Continuation<? super Unit> $completion) {
        // The callable gets this DAO so it can use the statements held here, and it runs on the
        // write executor like write does.
        return CoroutinesRoom.execute(db, true, new MarkNewsShownCallable(this, newsId), $completion);
    }

    @Override
    public Object markNewsRead(final long newsId, final Continuation<? super Unit> $completion) {
        return write(markNewsReadQuery, $completion, newsId);
    }

    @Override
    public Object updateNewsTimestamp(final long newsId, final long readTime, final Continuation<? super Unit> $completion) {
        // readTime is bound to placeholder 1 and newsId to placeholder 2. If the order here did
        // not match the statement's SQL, the wrong row or column would be updated without any
        // error.
        return write(updateNewsLastReadTimeQuery, $completion, readTime, newsId);
    }

    @Override
    public Object updateCommentCount(final long newsId, final int commentCount, final Continuation<? super Unit> $completion) {
        return write(updateCommentCountQuery, $completion, commentCount, newsId);
    }

    @Override
    public Object updateFollowedByMedia(final int mediaId, final int followed, final Continuation<? super Unit> $completion) {
        // followed comes first and mediaId last, so every news row of that media gets the new flag
        // in one statement.
        return write(updateFollowedByMediaQuery, $completion, followed, mediaId);
    }

    @Override
    public Object updateNewsMediaAndContent(final long newsId, final String fullContent, final String mediaHomeUrl,
            final String mediaName, final String mediaIconUrl, final int followed, final Continuation<? super Unit> $completion) {
        // Binds the four texts, then followed, then newsId as placeholder 6. A null text is bound
        // as SQL NULL.
        return write(updateNewsMediaAndContentQuery, $completion, fullContent, mediaHomeUrl, mediaName, mediaIconUrl, followed, newsId);
    }

    @Override
    public Object updateNewsScores(final long newsId, final int likeCount, final int isLiked, final int shareCount,
            final int readCount, final Continuation<? super Unit> $completion) {
        // The four int counters are bound as longs in the order given, with newsId last.
        return write(updateNewsCountersQuery, $completion, likeCount, isLiked, shareCount, readCount, newsId);
    }

    @Override
    public Object updateNewsState(final long newsId, final String electionContent, final int isLiked,
            final Continuation<? super Unit> $completion) {
        return write(updateNewsElectionContentQuery, $completion, electionContent, isLiked, newsId);
    }

    @Override
    public Object updateNewsStatus(final long newsId, final String userContent, final int isLiked,
            final Continuation<? super Unit> $completion) {
        return write(updateNewsUserContentQuery, $completion, userContent, isLiked, newsId);
    }

    @Override
    public Object updateNewsContent(final int mediaId, final String mediaName, final String mediaIcon, final String homeUrl,
            final Continuation<? super Unit> $completion) {
        // Keyed by mediaId bound last, so the name, icon and home URL change on every news row of
        // that media.
        return write(updateNewsMediaInfoByMediaIdQuery, $completion, mediaName, mediaIcon, homeUrl, mediaId);
    }

    @Override
    public Object truncateNews(final Continuation<? super Unit> $completion) {
        return write(deleteOfflineNewsQuery, $completion);
    }

    @Override
    public Object updateNewsFlag(final long newsId, final int flag, final Continuation<? super Unit> $completion) {
        // flag is bound first and newsId second, matching the SQL in the constructor.
        return write(updateNewsFlagQuery, $completion, flag, newsId);
    }

    @Override
    public Object deleteUnfavoredNews(final Continuation<? super Unit> $completion) {
        return write(deleteUnfavoredNewsQuery, $completion);
    }

    // ---- blocking reads ----

    @Override
    public List<News> getAllNewsList() {
        // Has no ORDER BY, so the rows come back in whatever order SQLite returns.
        return now(new NewsRowsQuery(this, query("select * from news")));
    }

    @Override
    public List<News> findNewsByIdAndSourceList(final long id, final String source) {
        // Compares the table's row id, not news_id, and returns the newest rows first.
        return now(new NewsRowsQuery(this, query("select * from news where id = ? and type = ? order by create_time desc", id, source)));
    }

    @Override
    public List<News> findNewsByTypeAndPage(final String type, final long limit) {
        return now(new NewsRowsQuery(this, query("select * from news where type = ? order by create_time desc limit ?", type, limit)));
    }

    @Override
    public List<News> findNewsByType(final String type) {
        return now(new NewsRowsQuery(this, query("select * from news where type = ? order by create_time desc", type)));
    }

    @Override
    public List<News> findNewsByIdAndTitle(final long id, final String title) {
        // This is a substring match, and a % or _ inside title also acts as a wildcard.
        return now(new NewsRowsQuery(this, query("select * from news where id = ? and title LIKE '%' || ? || '%'", id, title)));
    }

    @Override
    public News[] getAllNews() {
        // Holds at most the 200 newest rows by create_time, copied into an array.
        return now(new NewsRowsQuery(this, query("SELECT * FROM news order by create_time desc limit 200 "))).toArray(new News[0]);
    }

    @Override
    public News findOfflineNews(final long newsId) {
        // Returns null when no offline row has this news_id.
        return first(now(new NewsRowsQuery(this, query("SELECT * FROM news WHERE type='offline' AND news_id = ? limit 1", newsId))));
    }

    @Override
    public List<News> getNewsWhenStatusOn() {
        // Group by folds a news_id listed several times in today_news into one row, and
        // today_news.id keeps the order the ids were stored in.
        return now(new NewsRowsQuery(this, query("SELECT news.* FROM today_news INNER JOIN news ON today_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY today_news.id ASC")));
    }

    @Override
    public List<News> getNewsWhenStatusOff() {
        // Same as the read above, except that read news are left out.
        return now(new NewsRowsQuery(this, query("SELECT news.* FROM today_news INNER JOIN news ON today_news.news_id = news.news_id AND news.is_read = 0 AND news.duplicate_show = 0 Group by news.news_id ORDER BY today_news.id ASC")));
    }

    @Override
    public List<News> findNewsByTimeAfter(final long newsId) {
        // If newsId is not in preference_news, the subquery yields NULL, the comparison is never
        // true and the list is empty.
        return now(new NewsListLoader(this, query("SELECT news.* FROM preference_news INNER JOIN news ON preference_news.news_id = news.news_id AND preference_news.id > (SELECT id FROM preference_news WHERE news_id = ? limit 1) Group by news.news_id ORDER BY preference_news.id ASC", newsId)));
    }

    @Override
    public List<News> findNewsByParentId(final long newsId) {
        // Takes the rows stored before newsId, nearest first because of the DESC order; an absent
        // newsId gives an empty list, as above.
        return now(new NewsListLoader(this, query("SELECT news.* FROM preference_news INNER JOIN news ON preference_news.news_id = news.news_id AND preference_news.id < (SELECT id FROM preference_news WHERE news_id = ? limit 1) Group by news.news_id ORDER BY preference_news.id DESC", newsId)));
    }

    // ---- single rows ----

    @Override
    public Object findNewsByIdSuspend(final long id, final Continuation<? super News> $completion) {
        // Matches the row id and returns null when no row has it.
        return single("select * from news where id = ? ", $completion, id);
    }

    @Override
    public Object findNewsByIdAndKey(final long newsId, final String type, final String newsType, final String title,
            final String link, final Continuation<? super News> $completion) {
        // Within the given type and news_type, a row matches on any one of news id, title or link.
        // Example: same title but different news id still matches.
        return single("select * from news where type = ? and news_type = ? and (news_id = ? or title = ? or link_url = ?) limit 1",
                $completion, type, newsType, newsId, title, link);
    }

    @Override
    public Object findExistingNews(final long newsId, final Continuation<? super News> $completion) {
        return single("select * from news where news_id = ? limit 1", $completion, newsId);
    }

    @Override
    public Object findNewsByDbId(final long newsId, final Continuation<? super News> $completion) {
        return single("SELECT * FROM news where news_id = ? order by create_time desc limit 1", $completion, newsId);
    }

    @Override
    public Object findNewsByNewsId(final List<Long> newsId, final Continuation<? super News> $completion) {
        // The list is expanded to one placeholder per id. With no ORDER BY, which match is
        // returned is up to SQLite.
        return single("select * from news where  news_id in (" + placeholders(newsId.size()) + ")", $completion, newsId);
    }

    @Override
    public Object findNewsByTagAndId(final String type, final long newsId, final Continuation<? super News> $completion) {
        return single("SELECT * FROM news WHERE type = ? AND news_id = ? limit 1", $completion, type, newsId);
    }

    @Override
    public Object findNewsByUid(final long newsId, final Continuation<? super News> $completion) {
        // Finds only rows of type hot_comment_push.
        return single("SELECT * FROM news WHERE news_id = ? AND type = 'hot_comment_push' limit 1", $completion, newsId);
    }

    @Override
    public Object getLatestUnreadNews(final Continuation<? super News> $completion) {
        // Returns the unread hot_word row with the highest row id, or null.
        return single("SELECT * FROM news WHERE type = 'hot_word' AND is_read = 0 ORDER BY id DESC limit 1", $completion);
    }

    @Override
    public Object findLatestNews(final Continuation<? super News> $completion) {
        // Returns the first news in top_news order, the same first row getTopNewsList returns.
        return single("SELECT news.* FROM top_news INNER JOIN news ON top_news.news_id = news.news_id Group by news.news_id ORDER BY top_news.id ASC limit 1", $completion);
    }

    // ---- counts and ids ----

    @Override
    public Object findNewsCountByType(final String type, final Continuation<? super Integer> $completion) {
        // count returns 0 when the cursor has no row.
        return count(query("select count(*) from news where type = ?", type), $completion);
    }

    @Override
    public Object findAllNewsCount(final Continuation<? super Integer> $completion) {
        return count(query("select count(*) from news"), $completion);
    }

    @Override
    public Flow<Integer> getReadCount() {
        // The statement is built once and kept for the whole life of the flow, because each
        // emission runs it again.
        final RoomSQLiteQuery _statement = query("SELECT COUNT(*) FROM news WHERE is_read = 1");
        // Room re-runs the callable whenever the news table is written, so collectors get a new
        // count after each change. The false flag means the query runs outside a transaction.
        return CoroutinesRoom.createFlow(db, false, new String[]{"news"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable is garbage-collected, since it
                // cannot be released after any single emission.
                _statement.release();
            }
        });
    }

    @Override
    public Object listNewsIds(final Continuation<? super List<Long>> $completion) {
        // Ordered by last_read_time, the most recently read first.
        final RoomSQLiteQuery _statement = query("SELECT news_id FROM news WHERE is_read = 1 ORDER BY last_read_time DESC");
        return CoroutinesRoom.execute(db, false, DBUtil.createCancellationSignal(), new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // A NULL news_id becomes a null element, so callers must allow null
                        // entries in the list.
                        _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This read is one-shot, so the statement is released right after its single
                    // run.
                    _statement.release();
                }
            }
        }, $completion);
    }

    // ---- lists ----

    @Override
    public Object loadNewsSinceId(final long newsId, final Continuation<? super List<? extends News>> $completion) {
        // Returns every row with this news_id, which may be several rows of different types.
        return list(new NewsTableQuery(this, query("select * from news where news_id = ?", newsId)), $completion);
    }

    @Override
    public Object findNewsByTypeOffset(final String type, final long offset, final Continuation<? super List<News>> $completion) {
        // offset is a create_time cursor, not a row count. Passing the create_time of the last
        // item of one page of 10 yields the next page.
        return list(new NewsListQueryAlt2(this, query("select * from news where type = ? and create_time < ? order by create_time desc limit 10", type, offset)), $completion);
    }

    @Override
    public Object loadNewsPage(final String type, final long time, final Continuation<? super List<News>> $completion) {
        // type is matched with LIKE, so a caller can pass a pattern such as one ending in %.
        return list(new NewsListQueryAlt2(this, query("SELECT * FROM news where type like ? and create_time < ? order by create_time desc limit 10", type, time)), $completion);
    }

    @Override
    public Object loadExpiredNews(final Continuation<? super List<? extends News>> $completion) {
        return list(new NewsQueryCallable(this, query("SELECT * FROM news WHERE is_read = 1 ORDER BY last_read_time DESC")), $completion);
    }

    @Override
    public Object loadNewsByLimit(final int limit, final Continuation<? super List<? extends News>> $completion) {
        // Returns only pushes not shown yet, newest publish time first, at most limit rows.
        return list(new NewsQueryCallable(this, query("SELECT * FROM news WHERE type = 'news_push' AND push_shown = 0 ORDER BY publish_time DESC LIMIT ?", limit)), $completion);
    }

    @Override
    public Object loadNewsByPriority(final int limit, final Continuation<? super List<? extends News>> $completion) {
        // Same as above for resident_push rows.
        return list(new NewsQueryCallable(this, query("SELECT * FROM news WHERE type = 'resident_push' AND push_shown = 0 ORDER BY publish_time DESC LIMIT ?", limit)), $completion);
    }

    @Override
    public Object getNewsByIdsExcept(final long newsId, final List<Long> ids, final Continuation<? super List<? extends News>> $completion) {
        // The ids are bound before newsId, in the order of the SQL. Example: ids [3, 5] and newsId
        // 5 bind 3, 5, 5 and return news 3 only.
        return list(new NewsListQueryCallable(this, query("SELECT * FROM news WHERE news_id IN (" + placeholders(ids.size()) + ") AND news_id != ?", ids, newsId)), $completion);
    }

    @Override
    public Object getNewsByTypeAndIds(final String type, final List<Long> ids, final Continuation<? super List<? extends News>> $completion) {
        // type is bound first, then the ids in list order.
        return list(new NewsListQueryCallable(this, query("SELECT * FROM news WHERE type = ? AND news_id IN (" + placeholders(ids.size()) + ")", type, ids)), $completion);
    }

    @Override
    public Object selectNewsDefault(final Continuation<? super List<? extends News>> $completion) {
        // Reads the foryou feed including read news; loadPendingNews below reads the same feed
        // with only unread news.
        return feed("foryou_news", false, $completion);
    }

    @Override
    public Object loadPendingNews(final Continuation<? super List<? extends News>> $completion) {
        return feed("foryou_news", true, $completion);
    }

    @Override
    public Object getHeadlinesNews(final Continuation<? super List<? extends News>> $completion) {
        return feed("headlines_news", false, $completion);
    }

    @Override
    public Object getUnreadHeadlinesNews(final Continuation<? super List<? extends News>> $completion) {
        return feed("headlines_news", true, $completion);
    }

    @Override
    public Object getLocalNews(final Continuation<? super List<? extends News>> $completion) {
        return feed("local_news", false, $completion);
    }

    @Override
    public Object getUnreadLocalNews(final Continuation<? super List<? extends News>> $completion) {
        return feed("local_news", true, $completion);
    }

    @Override
    public Object getFollowNews(final Continuation<? super List<? extends News>> $completion) {
        return feed("follow_news", false, $completion);
    }

    @Override
    public Object loadRecentNews(final Continuation<? super List<? extends News>> $completion) {
        return feed("follow_news", true, $completion);
    }

    @Override
    public Object getCityNews(final String cityName, final Continuation<? super List<? extends News>> $completion) {
        // cityName fills the first placeholder, inside the join condition, so only that city's
        // entries are joined.
        return list(new NewsListQuery(this, query("SELECT news.* FROM city_news INNER JOIN news ON city_news.city_name = ? AND city_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY city_news.id ASC", cityName)), $completion);
    }

    @Override
    public Object getUnreadCityNews(final String cityName, final Continuation<? super List<? extends News>> $completion) {
        return list(new NewsListQuery(this, query("SELECT news.* FROM city_news INNER JOIN news ON city_news.city_name = ? AND city_news.news_id = news.news_id AND news.is_read = 0 AND news.duplicate_show = 0 Group by news.news_id ORDER BY city_news.id ASC", cityName)), $completion);
    }

    @Override
    public Object getCityNewsExcept(final String cityName, final List<Long> newsIds, final Continuation<? super List<? extends News>> $completion) {
        // cityName is bound first, then the excluded ids. An id in newsIds is left out even when
        // it is stored for the city.
        return list(new NewsListQuery(this, query("SELECT news.* FROM city_news INNER JOIN news ON city_news.city_name = ? AND city_news.news_id = news.news_id AND news.news_id NOT IN (" + placeholders(newsIds.size()) + ") AND news.duplicate_show = 0 Group by news.news_id ORDER BY city_news.id ASC", cityName, newsIds)), $completion);
    }

    @Override
    public Object getOfflineNews(final Continuation<? super List<? extends News>> $completion) {
        // Only rows typed offline, with the most recently stored offline entries first.
        return list(new NewsListQuery(this, query("SELECT news.* FROM offline_news INNER JOIN news ON offline_news.news_id = news.news_id AND news.type = 'offline' Group by news.news_id ORDER BY offline_news.id DESC")), $completion);
    }

    @Override
    public Object getTopNewsList(final Continuation<? super List<? extends News>> $completion) {
        return list(new NewsListQuery(this, query("SELECT news.* FROM top_news INNER JOIN news ON top_news.news_id = news.news_id Group by news.news_id ORDER BY top_news.id ASC")), $completion);
    }

    @Override
    public Object loadNewsByCategory(final String categoryName, final Continuation<? super List<? extends News>> $completion) {
        return list(new NewsListLoader(this, query("SELECT news.* FROM preference_news INNER JOIN news ON preference_news.category_name = ? AND preference_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY preference_news.id ASC", categoryName)), $completion);
    }

    @Override
    public Object loadNewsByTag(final String tag, final Continuation<? super List<? extends News>> $completion) {
        // A tag matches as a substring of the tags text, newest publish time first.
        return list(new NewsListLoader(this, query("SELECT * FROM news WHERE tags LIKE '%' || ? || '%' AND duplicate_show = 0 ORDER BY publish_time DESC", tag)), $completion);
    }

    @Override
    public Object loadNewsSince(final long newsId, final Continuation<? super List<? extends News>> $completion) {
        // Up to 10 unread news, excluding newsId itself, newest publish time first.
        return list(new NewsListQuery2(this, query("SELECT * FROM news WHERE news_id != ? AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC LIMIT 10", newsId)), $completion);
    }

    @Override
    public Object loadNewsByTypeAndPage(final String type, final long newsId, final Continuation<? super List<? extends News>> $completion) {
        return list(new NewsListQuery2(this, query("SELECT * FROM news WHERE type = ? AND news_id != ? AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC LIMIT 10", type, newsId)), $completion);
    }

    @Override
    public Object loadNewsByTypeStatusSince(final String type, final List<Integer> mediaIds, final long newsId,
            final Continuation<? super List<? extends News>> $completion) {
        // Binding order is type, then every media id, then newsId, matching the placeholders from
        // left to right.
        return list(new NewsListQuery2(this, query("SELECT * FROM news WHERE type = ? AND media_id IN (" + placeholders(mediaIds.size()) + ") AND news_id != ? AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC LIMIT 10", type, mediaIds, newsId)), $completion);
    }

    @Override
    public Object loadNewsByTypeCursor(final String searchKey, final long newsId, final Continuation<? super List<? extends News>> $completion) {
        // Limited to the news stored for searchKey in search_news, with the same exclusions and
        // limit as above.
        return list(new NewsListQuery2(this, query("SELECT news.* FROM search_news INNER JOIN news ON search_news.search_key = ? AND search_news.news_id = news.news_id AND news.news_id != ? AND news.is_read = 0 AND news.duplicate_show = 0 Group by news.news_id ORDER BY news.publish_time DESC LIMIT 10", searchKey, newsId)), $completion);
    }

    @Override
    public Object loadNewsByTypeAndTagPage(final String type, final String newsType, final long newsId,
            final Continuation<? super List<? extends News>> $completion) {
        return list(new NewsListQuery2(this, query("SELECT * FROM news WHERE type = ? AND news_type = ? AND news_id != ? AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC LIMIT 10", type, newsType, newsId)), $completion);
    }

    @Override
    public Object loadNewsPageSince(final int mediaId, final long newsId, final Continuation<? super List<? extends News>> $completion) {
        return list(new NewsListQuery2(this, query("SELECT * FROM news WHERE media_id = ? AND news_id != ? AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC LIMIT 10", mediaId, newsId)), $completion);
    }

    @Override
    public Object loadMediaNewsPage(final int mediaId, final int limit, final int offset, final Continuation<? super List<? extends News>> $completion) {
        // Offset paging: with limit 10, page 3 passes offset 20.
        return list(new NewsListQuery2(this, query("SELECT news.* FROM media_news INNER JOIN news ON media_news.news_id = news.news_id WHERE media_news.media_id = ? ORDER BY news.publish_time DESC LIMIT ? OFFSET ?", mediaId, limit, offset)), $completion);
    }

    @Override
    public Object loadNewsByIdAndTypeAsync(final long newsId, final String topicId, final Continuation<? super List<? extends News>> $completion) {
        return list(new NewsListQuery2(this, query("SELECT * FROM news WHERE topic_id = ? AND news_id != ? AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC LIMIT 10", topicId, newsId)), $completion);
    }

    @Override
    public Object getNextNews(final long fromNewsId, final String type, final long orderIndex, final Continuation<? super List<? extends News>> $completion) {
        // type is bound twice, once for the record filter and once for news.type, and records with
        // an id up to orderIndex are skipped.
        return list(new NewsListQuery3(this, query("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = ? AND type = ? AND id > ?) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=?  Group by news.news_id ORDER BY detail_news_req_record.id ASC", fromNewsId, type, orderIndex, type)), $completion);
    }

    @Override
    public Object getNextFollowNews(final List<Integer> mediaIds, final long fromNewsId, final String type, final long orderIndex,
            final Continuation<? super List<? extends News>> $completion) {
        // Same as getNextNews with a media filter. Bind order is fromNewsId, type, orderIndex,
        // type, then the media ids.
        return list(new NewsListQuery3(this, query("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = ? AND type = ? AND id > ?) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=? AND news.media_id IN (" + placeholders(mediaIds.size()) + ") Group by news.news_id ORDER BY detail_news_req_record.id ASC", fromNewsId, type, orderIndex, type, mediaIds)), $completion);
    }

    @Override
    public Object getNewsFrom(final long currentNewsId, final String type, final Continuation<? super List<? extends News>> $completion) {
        return list(new NewsListQuery3(this, query("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = ? AND type = ?) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=?  Group by news.news_id ORDER BY detail_news_req_record.id ASC", currentNewsId, type, type)), $completion);
    }

    @Override
    public Object getCityNewsFrom(final long currentNewsId, final String type, final String cityName,
            final Continuation<? super List<? extends News>> $completion) {
        // Binds currentNewsId, cityName and type in that order, so cityName fills the record
        // filter's type placeholder.
        return list(new NewsListQuery3(this, query("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = ? AND type = ?) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=?  Group by news.news_id ORDER BY detail_news_req_record.id ASC", currentNewsId, cityName, type)), $completion);
    }

    @Override
    public Object getFollowNewsFrom(final long currentNewsId, final String type, final List<Integer> mediaIds,
            final Continuation<? super List<? extends News>> $completion) {
        return list(new NewsListQuery3(this, query("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = ? AND type = ?) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=? AND news.media_id IN (" + placeholders(mediaIds.size()) + ") Group by news.news_id ORDER BY detail_news_req_record.id ASC", currentNewsId, type, type, mediaIds)), $completion);
    }

    @Override
    public Object findNewsByIdTypeTimeAndStatus(final long fromNewsId, final String type, final Long time, final List<Integer> mediaIds,
            final Continuation<? super List<? extends News>> $completion) {
        // time is a boxed Long; a null is bound as NULL, create_time < NULL is never true, and the
        // list is empty.
        return list(new NewsListQuery3(this, query("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = ? AND type = ?) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND news.create_time < ? AND news.duplicate_show = 0 AND news.media_id IN (" + placeholders(mediaIds.size()) + ") Group by news.news_id ORDER BY detail_news_req_record.id ASC", fromNewsId, type, time, mediaIds)), $completion);
    }

    @Override
    public Object getDailyHistoryContinueNews(final String type, final long lastId, final Continuation<? super List<? extends News>> $completion) {
        // Continues after lastId in daily_history_news, unread news of the given type only.
        return list(new NewsListQueryAlt(this, query("SELECT news.* FROM (select * from daily_history_news where id > ?) as daily_history_news INNER JOIN news ON daily_history_news.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=? Group by news.news_id ORDER BY daily_history_news.id ASC", lastId, type)), $completion);
    }

    @Override
    public Object getCityContinueNews(final String type, final String cityName, final long lastId, final Continuation<? super List<? extends News>> $completion) {
        // cityName is bound before lastId, so the continuation stays within one city.
        return list(new NewsListQueryAlt(this, query("SELECT news.* FROM (select * from city_news where city_name = ? AND id > ?) as city_news INNER JOIN news ON city_news.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=? Group by news.news_id ORDER BY city_news.id ASC", cityName, lastId, type)), $completion);
    }

    @Override
    public Object getLocalContinueNews(final String type, final long lastId, final Continuation<? super List<? extends News>> $completion) {
        return list(new NewsListQueryAlt(this, query("SELECT news.* FROM (select * from local_news where id > ?) as local_news INNER JOIN news ON local_news.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=? Group by news.news_id ORDER BY local_news.id ASC", lastId, type)), $completion);
    }

    @Override
    public Object getTodayContinueNews(final long lastId, final Continuation<? super List<? extends News>> $completion) {
        return list(new NewsListQueryAlt(this, query("SELECT news.* FROM (select * from today_news where id > ?) as today_news INNER JOIN news ON today_news.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 Group by news.news_id ORDER BY today_news.id ASC", lastId)), $completion);
    }

    @Override
    public Object getPreferenceContinueNews(final String type, final long publishTime, final Continuation<? super List<? extends News>> $completion) {
        // Keyset paging on publish_time with no LIMIT, so it returns every older unread news of
        // the type.
        return list(new NewsListQueryAlt(this, query("SELECT * FROM news WHERE type = ? AND publish_time < ? AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC", type, publishTime)), $completion);
    }

    @Override
    public Object getFollowContinueNews(final String type, final long publishTime, final List<Integer> mediaIds,
            final Continuation<? super List<? extends News>> $completion) {
        return list(new NewsListQueryAlt(this, query("SELECT * FROM news WHERE type = ? AND publish_time < ? AND media_id IN (" + placeholders(mediaIds.size()) + ") AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC", type, publishTime, mediaIds)), $completion);
    }

    // ---- helpers ----

    /**
     * The news cached in one feed table, in the order they were stored, optionally unread only.
     */
    private Object feed(final String table, final boolean unreadOnly, final Continuation<? super List<? extends News>> $completion) {
        // Example: table local_news with unreadOnly true gives a query that selects news.* from
        // local_news joined on news_id with is_read = 0 and duplicate_show = 0, grouped by news_id
        // and ordered by local_news.id. table is put into the SQL text, not bound, so only the
        // fixed names used in this class reach it.
        final String _sql = "SELECT news.* FROM " + table + " INNER JOIN news ON " + table + ".news_id = news.news_id"
                + (unreadOnly ? " AND news.is_read = 0" : "") + " AND news.duplicate_show = 0 Group by news.news_id ORDER BY " + table + ".id ASC";
        return list(new NewsListQuery(this, query(_sql)), $completion);
    }

    /**
     * Acquires a query for sql and binds args in order: a List is bound element by element, a
     * number as a long, a string as text and null as NULL.
     */
    private static RoomSQLiteQuery query(final String sql, final Object... args) {
        // Flattens list arguments so that placeholder lists line up. Example: ("favor", [3, 5],
        // 10L) becomes four values bound to placeholders 1 to 4.
        final List<Object> flat = new ArrayList<Object>();
        for (Object arg : args) {
            if (arg instanceof List) {
                flat.addAll((List<Object>) arg);
            } else {
                flat.add(arg);
            }
        }
        // The argument count given to acquire must equal the flattened size, which is why the
        // flattening comes first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, flat.size());
        int _argIndex = 1;
        for (Object arg : flat) {
            if (arg == null) {
                _statement.bindNull(_argIndex);
            } else if (arg instanceof Number) {
                // Integer, Long and other Number types are all bound through longValue. Any other
                // object is bound as its toString text.
                _statement.bindLong(_argIndex, ((Number) arg).longValue());
            } else {
                _statement.bindString(_argIndex, arg.toString());
            }
            _argIndex++;
        }
        return _statement;
    }

    private static String placeholders(final int count) {
        final StringBuilder _builder = StringUtil.newStringBuilder();
        StringUtil.appendPlaceholders(_builder, count);
        return _builder.toString();
    }

    private Object write(final SharedSQLiteStatement shared, final Continuation<? super Unit> $completion, final Object... args) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Arguments are bound with the same rules as query, before the transaction starts.
                final SupportSQLiteStatement _stmt = shared.acquire();
                int _argIndex = 1;
                for (Object arg : args) {
                    if (arg == null) {
                        _stmt.bindNull(_argIndex);
                    } else if (arg instanceof Number) {
                        _stmt.bindLong(_argIndex, ((Number) arg).longValue());
                    } else {
                        _stmt.bindString(_argIndex, arg.toString());
                    }
                    _argIndex++;
                }
                db.beginTransaction();
                try {
                    // The changed-row count is not used, so a statement that matches nothing still
                    // commits and returns normally.
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    // The statement is released after the transaction ends, even on failure, so
                    // the next call can acquire it again.
                    shared.release(_stmt);
                }
            }
        }, $completion);
    }

    private Object list(final Callable mapper, final Continuation $completion) {
        // Reads use the non-transaction path with a cancellation signal, so cancelling the
        // coroutine can stop a running query. The mapper's untyped result is returned as the DAO's
        // list.
        return CoroutinesRoom.execute(db, false, DBUtil.createCancellationSignal(), mapper, $completion);
    }

    private Object single(final String sql, final Continuation<? super News> $completion, final Object... args) {
        // The query is built and bound on the calling thread, and the mapper runs it later on
        // Room's executor.
        final NewsTableQuery mapper = new NewsTableQuery(this, query(sql, args));
        return CoroutinesRoom.execute(db, false, DBUtil.createCancellationSignal(), new Callable<News>() {
            @Override
            public News call() throws Exception {
                // Returns the first mapped row, or null when the mapper returns null or an empty
                // list.
                return first((List<News>) mapper.call());
            }
        }, $completion);
    }

    private Object count(final RoomSQLiteQuery _statement, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Returns 0 when the cursor has no first row.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Runs a row mapper on the calling thread.
     */
    private List<News> now(final Callable mapper) {
        // Fails at once when called inside a suspending transaction, where a blocking read on this
        // thread is not allowed.
        db.assertNotSuspendingTransaction();
        try {
            return (List<News>) mapper.call();
        } catch (RuntimeException e) {
            // Runtime exceptions pass through unchanged, and checked exceptions from the mapper
            // are wrapped, because these blocking DAO methods declare none.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static News first(final List<News> list) {
        // Turns an empty or null result into null, the not-found value of the single-row reads.
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
