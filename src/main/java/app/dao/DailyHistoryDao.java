/*
 * Serves the daily_history_news table through Room. Every interface method hands its work to
 * CoroutinesRoom.execute together with the caller's Continuation, so each one runs as a suspending
 * call. The three reads acquire a pooled one-argument RoomSQLiteQuery, map the cursor, and release
 * both in a finally block. The two writes run inside an explicit transaction that commits only if
 * the insert or delete returns normally. The insert adapter and shared delete statement are built
 * once in the constructor over the same RoomDatabase that every method uses.
 */
package app.dao;

import android.database.Cursor;

import com.talvodex.android.newstoday.model.DailyHistoryNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import db.CancellationHelper;

public final class DailyHistoryDao implements DailyHistoryNewsDao {
    public final RoomDatabase db;
    public final DailyHistoryInsertAdapter insertAdapter;
    public final DailyHistoryDeleteStatement deleteStatement;

    public DailyHistoryDao(RoomDatabase __db) {
        super();
        this.db = __db;
        this.insertAdapter = new DailyHistoryInsertAdapter(__db);
        this.deleteStatement = new DailyHistoryDeleteStatement(__db);
    }

    /**
     * Only reads: it returns the id of one row whose news_id equals newsId, or null when no row
     * matches or that row's id is NULL. Called from Java, CoroutinesRoom.execute returns either
     * that value or the coroutine-suspended marker.
     */
    @Override
    public final Object insertDay(final long newsId, Continuation<? super Long> continuation) {
        String sql = "SELECT id FROM daily_history_news WHERE news_id = ? limit 1";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        // false runs the read outside a transaction. No line here binds the placeholder; the
        // query, index 1 and newsId are all passed to CancellationHelper.bind.
        return CoroutinesRoom.execute(this.db, false, CancellationHelper.bind(query, _argIndex, newsId), new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Long _result = null;
                Cursor cursor = DBUtil.query(DailyHistoryDao.this.db, query, false, null);
                try {
                    // With limit 1 and no ORDER BY, any matching row may be the one read. An empty
                    // cursor skips both checks and leaves the result null.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            _result = Long.valueOf(cursor.getLong(0));
                        }
                    }
                    return _result;
                } finally {
                    cursor.close();
                    // Releasing returns the query to Room's pool, so each call acquires its own
                    // query.
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * The argument fills LIMIT, so it caps the rows taken from the start rather than skipping any:
     * 20 yields at most 20 rows and 0 yields an empty list. In SQLite a negative value removes the
     * cap.
     */
    @Override
    public final Object getHistoryPage(final int offset, Continuation<? super List<DailyHistoryNews>> continuation) {
        String sql = "SELECT * FROM daily_history_news LIMIT ?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        return CoroutinesRoom.execute(this.db, false, CancellationHelper.bind(query, _argIndex, offset), new Callable<List<DailyHistoryNews>>() {
            @Override
            public List<DailyHistoryNews> call() throws Exception {
                Cursor _cursor = DBUtil.query(DailyHistoryDao.this.db, query, false, null);
                try {
                    // Looking columns up by name makes the column order of SELECT * irrelevant. A
                    // missing column throws before any row is read.
                    int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    int _cursorIndexOfDailyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_time");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    List<DailyHistoryNews> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        DailyHistoryNews _item = new DailyHistoryNews(_cursor.getLong(_cursorIndexOfNewsId), _cursor.getLong(_cursorIndexOfDailyTime));
                        // The constructor takes only news_id and daily_time, so the row id is
                        // applied afterwards.
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns at most three rows whose daily_time equals date exactly. Without an ORDER BY, which
     * three come back is not fixed.
     */
    @Override
    public final Object getHistoryByDate(final long date, Continuation<? super List<DailyHistoryNews>> continuation) {
        String sql = "SELECT * FROM daily_history_news WHERE daily_time =? LIMIT 3";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        return CoroutinesRoom.execute(this.db, false, CancellationHelper.bind(query, _argIndex, date), new Callable<List<DailyHistoryNews>>() {
            @Override
            public List<DailyHistoryNews> call() throws Exception {
                Cursor _cursor = DBUtil.query(DailyHistoryDao.this.db, query, false, null);
                try {
                    int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    int _cursorIndexOfDailyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_time");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    List<DailyHistoryNews> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        DailyHistoryNews _item = new DailyHistoryNews(_cursor.getLong(_cursorIndexOfNewsId), _cursor.getLong(_cursorIndexOfDailyTime));
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertAll(final List<DailyHistoryNews> newsList, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                DailyHistoryDao.this.db.beginTransaction();
                try {
                    DailyHistoryDao.this.insertAdapter.insert(newsList);
                    // Reached only when every insert returned. If one throws, endTransaction rolls
                    // the whole batch back.
                    DailyHistoryDao.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DailyHistoryDao.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteByDate(final long time, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Bound before the transaction opens; every row with exactly that daily_time is
                // removed.
                SupportSQLiteStatement _stmt = DailyHistoryDao.this.deleteStatement.acquire();
                _stmt.bindLong(1, time);
                DailyHistoryDao.this.db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    DailyHistoryDao.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DailyHistoryDao.this.db.endTransaction();
                    // Released after the transaction ends, whether the delete succeeded or threw,
                    // so the next call can reuse the compiled statement.
                    DailyHistoryDao.this.deleteStatement.release(_stmt);
                }
            }
        }, continuation);
    }
}
