/*
 * Implements local_news data access on a Room database. Each public method wraps one unit of work
 * in a Callable and passes it, with the caller's continuation, to CoroutinesRoom.execute. That
 * call runs the work off the calling thread and resumes the coroutine with its result. Writes run
 * inside a database transaction and use statement adapters that are built once in the constructor
 * and then reused. The lookup builds a pooled query on each call and releases it once the cursor
 * has been read.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvodex.android.newstoday.model.LocalNews;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import db.CancellationHelper;

public final class LocalNewsDao2 implements LocalNewsDao {

    /**
     * Shared by every callable below; each statement and query in this class runs against it.
     */
    public final RoomDatabase database;

    public final LocalNewsInsertAdapter insertAdapter;

    public final LocalNewsDeleteAllAdapter deleteAllAdapter;

    public final LocalNewsResetSequenceAdapter resetSequenceAdapter;

    /**
     * Writes the whole list in one transaction. If any insert throws, endTransaction runs without
     * setTransactionSuccessful, so every row from this call is rolled back.
     */
    class InsertAllCallable implements Callable<Unit> {

        final List<LocalNews> list;

        InsertAllCallable(List<LocalNews> list) {
            this.list = list;
        }

        @Override
        public Unit call() throws Exception {
            LocalNewsDao2.this.database.beginTransaction();
            try {
                LocalNewsDao2.this.insertAdapter.insert(this.list);
                // Reached only when every insert returned without throwing; this marks the
                // transaction for commit.
                LocalNewsDao2.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // Runs on both success and failure: it commits when marked successful and rolls
                // back otherwise.
                LocalNewsDao2.this.database.endTransaction();
            }
        }
    }

    class DeleteAllCallable implements Callable<Unit> {
        DeleteAllCallable() {
        }

        @Override
        public Unit call() throws Exception {
            // acquire hands out the adapter's cached statement, and the release in the finally
            // block gives it back so a later call can reuse it.
            SupportSQLiteStatement statement = LocalNewsDao2.this.deleteAllAdapter.acquire();
            LocalNewsDao2.this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                LocalNewsDao2.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                LocalNewsDao2.this.database.endTransaction();
                LocalNewsDao2.this.deleteAllAdapter.release(statement);
            }
        }
    }

    /**
     * Sets the stored AUTOINCREMENT counter for local_news to 0 and deletes no rows. While rows
     * still exist, SQLite still picks new keys above the largest existing id.
     */
    class ResetSequenceCallable implements Callable<Unit> {
        ResetSequenceCallable() {
        }

        @Override
        public Unit call() throws Exception {
            SupportSQLiteStatement statement = LocalNewsDao2.this.resetSequenceAdapter.acquire();
            LocalNewsDao2.this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                LocalNewsDao2.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                LocalNewsDao2.this.database.endTransaction();
                LocalNewsDao2.this.resetSequenceAdapter.release(statement);
            }
        }
    }

    public LocalNewsDao2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new LocalNewsInsertAdapter(database);
        this.deleteAllAdapter = new LocalNewsDeleteAllAdapter(database);
        this.resetSequenceAdapter = new LocalNewsResetSequenceAdapter(database);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteAllCallable(), continuation);
    }

    @Override
    public Object deleteExpired(Continuation<? super Unit> continuation) {
        // Runs the counter reset, so the rows in local_news are left in place.
        return CoroutinesRoom.execute(this.database, true, new ResetSequenceCallable(), continuation);
    }

    @Override
    public Object insertAll(List<LocalNews> list, Continuation<? super Unit> continuation) {
        // The callable keeps a reference to the list until it runs on Room's executor, so the list
        // should not be changed in between.
        return CoroutinesRoom.execute(this.database, true, new InsertAllCallable(list), continuation);
    }

    @Override
    public Object insertLocalNews(long newsId, Continuation<? super Long> continuation) {
        // Only reads: it returns the id of a local_news row whose news_id matches, or null. The 1
        // is the number of ? arguments the pooled query holds.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM local_news WHERE news_id = ? limit 1", 1);
        // The helper receives the query, argument index 1 and newsId. It returns the
        // CancellationSignal that execute cancels if the coroutine is cancelled.
        CancellationSignal signal = CancellationHelper.bind(query, 1, newsId);
        // false: a single read needs no transaction.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Cursor cursor = DBUtil.query(LocalNewsDao2.this.database, query, false, null);
                try {
                    Long result = null;
                    // moveToFirst returns false on an empty result, and isNull guards a NULL id;
                    // both cases leave result null. Because of limit 1, if news_id 42 is stored
                    // twice, only one of the two ids comes back.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            result = Long.valueOf(cursor.getLong(0));
                        }
                    }
                    return result;
                } finally {
                    // The cursor is closed and the query returned to Room's pool even when reading
                    // throws; the query must not be used after release.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
