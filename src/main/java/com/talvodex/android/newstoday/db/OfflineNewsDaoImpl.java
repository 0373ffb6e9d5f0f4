/*
 * Implements data access for offline_news: each method runs its SQL through
 * CoroutinesRoom.execute, suspending the caller while the work runs on Room's executors and
 * resuming it through the passed continuation. The writes wrap the insert adapter or one shared
 * statement in an explicit transaction and return Unit; the single read builds at most one
 * OfflineNews from the first matching row. The constructor makes each statement object once
 * against the same database, and every later call reuses it.
 */
package com.talvodex.android.newstoday.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talvodex.android.newstoday.model.OfflineNews;

import db.CancellationHelper;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

public final class OfflineNewsDaoImpl implements OfflineNewsDao {
    public final RoomDatabase __db;
    public final OfflineNewsInsertAdapter __insertAdapter;
    /**
     * Each shared statement holds one compiled statement that acquire lends out and release takes
     * back, so every acquire must be paired with a release.
     */
    public final DeleteAllOfflineNewsStatement __preparedStmtOfDeleteAll;
    public final DeleteOfflineNewsByIdStatement __preparedStmtOfDeleteById;
    public final ResetOfflineNewsSequenceStatement __preparedStmtOfResetSequence;

    public OfflineNewsDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapter = new OfflineNewsInsertAdapter(database);
        this.__preparedStmtOfDeleteAll = new DeleteAllOfflineNewsStatement(database);
        this.__preparedStmtOfDeleteById = new DeleteOfflineNewsByIdStatement(database);
        this.__preparedStmtOfResetSequence = new ResetOfflineNewsSequenceStatement(database);
    }

    /**
     * The save logic lives in the interface's default body, which receives this instance as its
     * receiver.
     */
    @Override
    public final Object saveOfflineNews(OfflineNews offlineNews, Continuation<? super Unit> continuation) {
        // Delegates to the interface's default implementation
        return OfflineNewsDao.DefaultImpls.saveOfflineNews(this, offlineNews, continuation);
    }

    @Override
    public final Object insert(final OfflineNews offlineNews, Continuation<? super Unit> continuation) {
        // The true flag marks a write, so Room dispatches it on its transaction executor; the
        // Callable still opens its own transaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                OfflineNewsDaoImpl.this.__db.beginTransaction();
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction in
                // finally rolls the insert back and the exception reaches the caller.
                try {
                    OfflineNewsDaoImpl.this.__insertAdapter.insert(offlineNews);
                    OfflineNewsDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineNewsDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction begins and released in finally after it ends, so
                // the statement goes back for reuse even when the delete throws.
                SupportSQLiteStatement statement = OfflineNewsDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                OfflineNewsDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    OfflineNewsDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineNewsDaoImpl.this.__db.endTransaction();
                    OfflineNewsDaoImpl.this.__preparedStmtOfDeleteAll.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteById(final long newsId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = OfflineNewsDaoImpl.this.__preparedStmtOfDeleteById.acquire();
                // newsId fills the only placeholder; an id with no stored row deletes nothing and
                // is not an error.
                statement.bindLong(1, newsId);
                OfflineNewsDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    OfflineNewsDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineNewsDaoImpl.this.__db.endTransaction();
                    OfflineNewsDaoImpl.this.__preparedStmtOfDeleteById.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object getOfflineNewsById(long newsId, Continuation<? super OfflineNews> continuation) {
        // Taken from Room's pooled query objects with one argument slot; the release in finally
        // below returns it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM offline_news where news_id=?", 1);
        CancellationSignal cancellationSignal = CancellationHelper.bind(query, 1, newsId);
        // false marks a read, so Room uses its query executor; the cancellation signal lets a
        // cancelled coroutine abort the read.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<OfflineNews>() {
            @Override
            public OfflineNews call() throws Exception {
                OfflineNews offlineNews = null;
                Cursor cursor = DBUtil.query(OfflineNewsDaoImpl.this.__db, query, false, null);
                try {
                    // Both column indexes are looked up before the cursor moves; a result lacking
                    // news_id or id throws instead of reading a wrong column.
                    int newsIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Only the first row is used; with no match the method completes with null,
                    // and any extra rows are ignored.
                    if (cursor.moveToFirst()) {
                        OfflineNews found = new OfflineNews(cursor.getLong(newsIdColumn));
                        found.setId(cursor.getLong(idColumn));
                        offlineNews = found;
                    }
                    return offlineNews;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object resetSequence(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = OfflineNewsDaoImpl.this.__preparedStmtOfResetSequence.acquire();
                OfflineNewsDaoImpl.this.__db.beginTransaction();
                try {
                    // If offline_news has no entry in sqlite_sequence, this updates zero rows and
                    // still commits.
                    statement.executeUpdateDelete();
                    OfflineNewsDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineNewsDaoImpl.this.__db.endTransaction();
                    OfflineNewsDaoImpl.this.__preparedStmtOfResetSequence.release(statement);
                }
            }
        }, continuation);
    }
}
