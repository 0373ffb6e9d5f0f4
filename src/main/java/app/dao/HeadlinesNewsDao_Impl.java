package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.talvodex.android.newstoday.model.HeadlinesNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes are handed to androidx.activity.o_2.k as a Callable. Reads go to o_2.j together with a
 * CancellationSignal. The three adapters are built once here and reused by every call.
 */
public final class HeadlinesNewsDao_Impl implements HeadlinesNewsDao {
    public final c2.d0_2 database;
    public final HeadlinesNewsInsertAdapter insertionAdapterOfHeadlinesNews;
    public final HeadlinesNewsDeleteAllAdapter __deleteAdapterOfDeleteAll;

    public final HeadlinesNewsResetSequenceAdapter __resetSequenceAdapterOfDeleteExpiredseq;

    public HeadlinesNewsDao_Impl(c2.d0_2 database) {
        this.database = database;
        this.insertionAdapterOfHeadlinesNews = new HeadlinesNewsInsertAdapter(database);
        this.__deleteAdapterOfDeleteAll = new HeadlinesNewsDeleteAllAdapter(database);
        this.__resetSequenceAdapterOfDeleteExpiredseq = new HeadlinesNewsResetSequenceAdapter(database);
    }

    @Override
    public Object insertAll(final List<HeadlinesNews> newsList, io.d_2<? super eo.k_2> continuation) {
        return androidx.activity.o_2.k(database, new Callable<eo.k_2>() {
            @Override
            public eo.k_2 call() throws Exception {
                // r() is reached only if f(newsList) returns without throwing. m() sits in
                // finally, so it runs on both paths. An empty list still goes through c(), r() and
                // m().
                database.c();
                try {
                    insertionAdapterOfHeadlinesNews.f(newsList);
                    database.r();
                    return eo.k_2.a;
                } finally {
                    database.m();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(io.d_2<? super eo.k_2> continuation) {
        return androidx.activity.o_2.k(database, new Callable<eo.k_2>() {
            @Override
            public eo.k_2 call() throws Exception {
                // stmt is taken before c(). It is handed back through d(stmt) only after m(), in
                // finally, so it is returned even when E() throws.
                i2.f_2 stmt = __deleteAdapterOfDeleteAll.a();
                database.c();
                try {
                    stmt.E();
                    database.r();
                    return eo.k_2.a;
                } finally {
                    database.m();
                    __deleteAdapterOfDeleteAll.d(stmt);
                }
            }
        }, continuation);
    }

    /**
     * Runs only the HeadlinesNewsResetSequenceAdapter statement, which sets this table's seq to 0.
     * It removes no rows from headlines_news.
     */
    @Override
    public Object deleteExpired(io.d_2<? super eo.k_2> continuation) {
        return androidx.activity.o_2.k(database, new Callable<eo.k_2>() {
            @Override
            public eo.k_2 call() throws Exception {
                i2.f_2 stmt = __resetSequenceAdapterOfDeleteExpiredseq.a();
                database.c();
                try {
                    stmt.E();
                    database.r();
                    return eo.k_2.a;
                } finally {
                    database.m();
                    __resetSequenceAdapterOfDeleteExpiredseq.d(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getHeadlinesPage(int limit, io.d_2<? super List<HeadlinesNews>> continuation) {
        // The LIMIT is the only placeholder. With no ORDER BY, this SQL does not fix which rows
        // come back. In SQLite a negative limit means no upper bound.
        final c2.h0_2 _statement = c2.h0_2.k.a("SELECT * FROM headlines_news LIMIT ?", 1);
        // SQLite placeholders count from 1, and limit fills the first and only one.
        int _argIndex = 1;
        final CancellationSignal _cancellationSignal = d0.g.a(_statement, _argIndex, limit);
        return androidx.activity.o_2.j(database, _cancellationSignal, new Callable<List<HeadlinesNews>>() {
            @Override
            public List<HeadlinesNews> call() throws Exception {
                final Cursor _cursor = g2.b_2.b(database, _statement);
                try {
                    final int _cursorIndexOfNewsId = g2.a_2.c(_cursor, "news_id");
                    final int _cursorIndexOfId = g2.a_2.c(_cursor, "id");
                    // Only news_id and id are mapped. Any other column from SELECT * is ignored.
                    final List<HeadlinesNews> _result = new ArrayList<HeadlinesNews>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final HeadlinesNews _item;
                        final long _tmpNewsId;
                        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        _item = new HeadlinesNews(_tmpNewsId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllHeadlines(io.d_2<? super List<HeadlinesNews>> continuation) {
        final c2.h0_2 _statement = c2.h0_2.k.a("SELECT * FROM headlines_news", 0);
        // A new CancellationSignal is made for each call. The statement has zero arguments.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return androidx.activity.o_2.j(database, _cancellationSignal, new Callable<List<HeadlinesNews>>() {
            @Override
            public List<HeadlinesNews> call() throws Exception {
                final Cursor _cursor = g2.b_2.b(database, _statement);
                try {
                    final int _cursorIndexOfNewsId = g2.a_2.c(_cursor, "news_id");
                    final int _cursorIndexOfId = g2.a_2.c(_cursor, "id");
                    final List<HeadlinesNews> _result = new ArrayList<HeadlinesNews>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final HeadlinesNews _item;
                        final long _tmpNewsId;
                        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        _item = new HeadlinesNews(_tmpNewsId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.f();
                }
            }
        }, continuation);
    }
}
