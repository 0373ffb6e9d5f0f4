package com.talvodex.android.newstoday.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.activity.o_2;

import c2.d0_2;
import c2.h0_2;

import com.talvodex.android.newstoday.model.OfflineNews;

import d0.g;

import eo.k_2;

import g2.a_2;
import g2.b_2;

import i2.f_2;

import io.d_2;

import java.util.concurrent.Callable;

/**
 * Each write follows the same pattern: c(), the statement, r() only on success, then m() in
 * finally. A statement that throws therefore skips r() but still reaches m().
 */
public final class OfflineNewsDaoImpl implements OfflineNewsDao {
    public final d0_2 __db;
    public final OfflineNewsInsertAdapter __insertAdapter;
    public final DeleteAllOfflineNewsStatement __preparedStmtOfDeleteAll;
    public final DeleteOfflineNewsByIdStatement __preparedStmtOfDeleteById;
    public final ResetOfflineNewsSequenceStatement __preparedStmtOfResetSequence;

    public OfflineNewsDaoImpl(d0_2 database) {
        this.__db = database;
        this.__insertAdapter = new OfflineNewsInsertAdapter(database);
        this.__preparedStmtOfDeleteAll = new DeleteAllOfflineNewsStatement(database);
        this.__preparedStmtOfDeleteById = new DeleteOfflineNewsByIdStatement(database);
        this.__preparedStmtOfResetSequence = new ResetOfflineNewsSequenceStatement(database);
    }

    @Override
    public final Object saveOfflineNews(OfflineNews offlineNews, d_2<? super k_2> continuation) {
        // Delegates to the interface's default implementation
        return OfflineNewsDao.DefaultImpls.saveOfflineNews(this, offlineNews, continuation);
    }

    @Override
    public final Object insert(final OfflineNews offlineNews, d_2<? super k_2> continuation) {
        // The OfflineNews is captured final because the work runs later inside the Callable.
        return o_2.k(this.__db, new Callable<k_2>() {
            @Override
            public k_2 call() throws Exception {
                OfflineNewsDaoImpl.this.__db.c();
                try {
                    OfflineNewsDaoImpl.this.__insertAdapter.g(offlineNews);
                    // Reached only if g() returned without throwing.
                    OfflineNewsDaoImpl.this.__db.r();
                    return k_2.a;
                } finally {
                    OfflineNewsDaoImpl.this.__db.m();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(d_2<? super k_2> continuation) {
        return o_2.k(this.__db, new Callable<k_2>() {
            @Override
            public k_2 call() throws Exception {
                // The statement is taken before c() and handed back with d() after m(). Both
                // happen in finally, so it is returned even when E() throws.
                f_2 statement = OfflineNewsDaoImpl.this.__preparedStmtOfDeleteAll.a();
                OfflineNewsDaoImpl.this.__db.c();
                try {
                    statement.E();
                    OfflineNewsDaoImpl.this.__db.r();
                    return k_2.a;
                } finally {
                    OfflineNewsDaoImpl.this.__db.m();
                    OfflineNewsDaoImpl.this.__preparedStmtOfDeleteAll.d(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteById(final long newsId, d_2<? super k_2> continuation) {
        return o_2.k(this.__db, new Callable<k_2>() {
            @Override
            public k_2 call() throws Exception {
                f_2 statement = OfflineNewsDaoImpl.this.__preparedStmtOfDeleteById.a();
                // The id must be bound before E() runs. It is the only placeholder in the delete.
                statement.e0(1, newsId);
                OfflineNewsDaoImpl.this.__db.c();
                try {
                    statement.E();
                    OfflineNewsDaoImpl.this.__db.r();
                    return k_2.a;
                } finally {
                    OfflineNewsDaoImpl.this.__db.m();
                    OfflineNewsDaoImpl.this.__preparedStmtOfDeleteById.d(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object getOfflineNewsById(long newsId, d_2<? super OfflineNews> continuation) {
        // The query has exactly one argument, news_id.
        final h0_2 query = h0_2.k.a("SELECT * FROM offline_news where news_id=?", 1);
        CancellationSignal cancellationSignal = g.a(query, 1, newsId);
        return o_2.j(this.__db, cancellationSignal, new Callable<OfflineNews>() {
            @Override
            public OfflineNews call() throws Exception {
                OfflineNews offlineNews = null;
                Cursor cursor = b_2.b(OfflineNewsDaoImpl.this.__db, query);
                try {
                    // Column positions are looked up by name, so the order of columns in SELECT *
                    // does not matter.
                    int newsIdColumn = a_2.c(cursor, "news_id");
                    int idColumn = a_2.c(cursor, "id");
                    // Only the first matching row is read. If nothing matches, the result is null
                    // rather than an exception.
                    if (cursor.moveToFirst()) {
                        OfflineNews found = new OfflineNews(cursor.getLong(newsIdColumn));
                        found.setId(cursor.getLong(idColumn));
                        offlineNews = found;
                    }
                    return offlineNews;
                } finally {
                    // The cursor and the query are released in finally, on both the success and
                    // the error path.
                    cursor.close();
                    query.f();
                }
            }
        }, continuation);
    }

    @Override
    public final Object resetSequence(d_2<? super k_2> continuation) {
        return o_2.k(this.__db, new Callable<k_2>() {
            @Override
            public k_2 call() throws Exception {
                // Changes only the sqlite_sequence counter. Existing offline_news rows are
                // untouched.
                f_2 statement = OfflineNewsDaoImpl.this.__preparedStmtOfResetSequence.a();
                OfflineNewsDaoImpl.this.__db.c();
                try {
                    statement.E();
                    OfflineNewsDaoImpl.this.__db.r();
                    return k_2.a;
                } finally {
                    OfflineNewsDaoImpl.this.__db.m();
                    OfflineNewsDaoImpl.this.__preparedStmtOfResetSequence.d(statement);
                }
            }
        }, continuation);
    }
}
