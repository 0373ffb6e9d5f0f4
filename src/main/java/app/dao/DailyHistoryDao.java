package app.dao;

import android.database.Cursor;

import com.talvodex.android.newstoday.model.DailyHistoryNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes rows of daily_history_news. Every method hands its database work to a Callable
 * and returns through the given continuation.
 */
public final class DailyHistoryDao implements DailyHistoryNewsDao {
    public final c2.d0_2 db;
    public final DailyHistoryInsertAdapter insertAdapter;
    public final DailyHistoryDeleteStatement deleteStatement;

    public DailyHistoryDao(c2.d0_2 __db) {
        super();
        this.db = __db;
        this.insertAdapter = new DailyHistoryInsertAdapter(__db);
        this.deleteStatement = new DailyHistoryDeleteStatement(__db);
    }

    /**
     * Returns the id of one row whose news_id matches, or null when none does. Despite the name,
     * nothing is written here.
     */
    @Override
    public final Object insertDay(final long newsId, io.d_2<? super Long> continuation) {
        String sql = "SELECT id FROM daily_history_news WHERE news_id = ? limit 1";
        final c2.h0_2 query = c2.h0_2.k.a(sql, 1);
        int _argIndex = 1;
        // The news id is bound to the single placeholder before the Callable is built, so the
        // Callable itself only reads.
        return androidx.activity.o_2.j(this.db, d0.g.a(query, _argIndex, newsId), new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Long _result = null;
                Cursor cursor = g2.b_2.b(DailyHistoryDao.this.db, query);
                try {
                    // On an empty result moveToFirst fails and null is returned. A NULL id also
                    // gives null rather than 0.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            _result = Long.valueOf(cursor.getLong(0));
                        }
                    }
                    return _result;
                } finally {
                    cursor.close();
                    query.f();
                }
            }
        }, continuation);
    }

    /**
     * The argument binds LIMIT, so it caps the row count. For example, 0 returns an empty list,
     * and in SQLite a negative value returns every row. With no ORDER BY, SQLite decides the row
     * order.
     */
    @Override
    public final Object getHistoryPage(final int offset, io.d_2<? super List<DailyHistoryNews>> continuation) {
        String sql = "SELECT * FROM daily_history_news LIMIT ?";
        final c2.h0_2 query = c2.h0_2.k.a(sql, 1);
        int _argIndex = 1;
        return androidx.activity.o_2.j(this.db, d0.g.a(query, _argIndex, offset), new Callable<List<DailyHistoryNews>>() {
            @Override
            public List<DailyHistoryNews> call() throws Exception {
                Cursor _cursor = g2.b_2.b(DailyHistoryDao.this.db, query);
                try {
                    int _cursorIndexOfNewsId = g2.a_2.c(_cursor, "news_id");
                    int _cursorIndexOfDailyTime = g2.a_2.c(_cursor, "daily_time");
                    int _cursorIndexOfId = g2.a_2.c(_cursor, "id");
                    List<DailyHistoryNews> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // id is not a constructor argument, so it is set after construction.
                        DailyHistoryNews _item = new DailyHistoryNews(_cursor.getLong(_cursorIndexOfNewsId), _cursor.getLong(_cursorIndexOfDailyTime));
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.f();
                }
            }
        }, continuation);
    }

    /**
     * Matches daily_time exactly and returns at most three rows. An empty match gives an empty
     * list, not null.
     */
    @Override
    public final Object getHistoryByDate(final long date, io.d_2<? super List<DailyHistoryNews>> continuation) {
        String sql = "SELECT * FROM daily_history_news WHERE daily_time =? LIMIT 3";
        final c2.h0_2 query = c2.h0_2.k.a(sql, 1);
        int _argIndex = 1;
        return androidx.activity.o_2.j(this.db, d0.g.a(query, _argIndex, date), new Callable<List<DailyHistoryNews>>() {
            @Override
            public List<DailyHistoryNews> call() throws Exception {
                Cursor _cursor = g2.b_2.b(DailyHistoryDao.this.db, query);
                try {
                    int _cursorIndexOfNewsId = g2.a_2.c(_cursor, "news_id");
                    int _cursorIndexOfDailyTime = g2.a_2.c(_cursor, "daily_time");
                    int _cursorIndexOfId = g2.a_2.c(_cursor, "id");
                    List<DailyHistoryNews> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        DailyHistoryNews _item = new DailyHistoryNews(_cursor.getLong(_cursorIndexOfNewsId), _cursor.getLong(_cursorIndexOfDailyTime));
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.f();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertAll(final List<DailyHistoryNews> newsList, io.d_2<? super eo.k_2> continuation) {
        return androidx.activity.o_2.k(this.db, new Callable<eo.k_2>() {
            @Override
            public eo.k_2 call() throws Exception {
                // c is called before the try, so m in the finally runs only after c has returned.
                DailyHistoryDao.this.db.c();
                try {
                    DailyHistoryDao.this.insertAdapter.f(newsList);
                    // r is reached only when f returns without throwing. m still runs either way.
                    DailyHistoryDao.this.db.r();
                    return eo.k_2.a;
                } finally {
                    DailyHistoryDao.this.db.m();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteByDate(final long time, io.d_2<? super eo.k_2> continuation) {
        return androidx.activity.o_2.k(this.db, new Callable<eo.k_2>() {
            @Override
            public eo.k_2 call() throws Exception {
                i2.f_2 _stmt = DailyHistoryDao.this.deleteStatement.a();
                _stmt.e0(1, time);
                DailyHistoryDao.this.db.c();
                try {
                    _stmt.E();
                    DailyHistoryDao.this.db.r();
                    return eo.k_2.a;
                } finally {
                    DailyHistoryDao.this.db.m();
                    // d receives the statement from a() on every path, after m.
                    DailyHistoryDao.this.deleteStatement.d(_stmt);
                }
            }
        }, continuation);
    }
}
