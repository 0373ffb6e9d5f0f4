/*
 * Keeps the headlines_news table, whose rows carry a news_id and an id, behind methods that finish
 * through a Continuation. Every write opens its own transaction inside its Callable and commits
 * only after the SQL succeeds, so an exception leaves the table as it was before that call. Both
 * reads select whole rows and look up the news_id and id columns by name. They build one
 * HeadlinesNews per row and give the RoomSQLiteQuery back to Room once the cursor is closed.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.talvodex.android.newstoday.model.HeadlinesNews;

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

/**
 * Writes are handed to CoroutinesRoom.execute as a Callable. Reads go to CoroutinesRoom.execute
 * together with a CancellationSignal. The three adapters are built once here and reused by every call.
 */
public final class HeadlinesNewsDao_Impl implements HeadlinesNewsDao {
    /**
     * Database that every Callable runs its SQL on and opens its transactions on; the same
     * instance is given to all three adapters.
     */
    public final RoomDatabase database;
    /**
     * Binds a HeadlinesNews into the INSERT OR REPLACE statement; in this class only insertAll
     * uses it.
     */
    public final HeadlinesNewsInsertAdapter insertionAdapterOfHeadlinesNews;
    /**
     * Shared DELETE FROM headlines_news statement; each use must pair acquire with release so the
     * compiled statement can be handed out again.
     */
    public final HeadlinesNewsDeleteAllAdapter __deleteAdapterOfDeleteAll;

    /**
     * Shared statement that rewrites the sqlite_sequence entry for headlines_news; deleteExpired
     * runs it.
     */
    public final HeadlinesNewsResetSequenceAdapter __resetSequenceAdapterOfDeleteExpiredseq;

    public HeadlinesNewsDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfHeadlinesNews = new HeadlinesNewsInsertAdapter(database);
        this.__deleteAdapterOfDeleteAll = new HeadlinesNewsDeleteAllAdapter(database);
        this.__resetSequenceAdapterOfDeleteExpiredseq = new HeadlinesNewsResetSequenceAdapter(database);
    }

    /**
     * Writes the whole list inside one transaction, so if any row throws, the rows already written
     * by this call are rolled back. An empty list commits with no change. A row that clashes on a
     * key replaces the stored one, as the adapter's INSERT OR REPLACE does.
     */
    @Override
    public Object insertAll(final List<HeadlinesNews> newsList, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapterOfHeadlinesNews.insert(newsList);
                    // Has to come before endTransaction; without it endTransaction rolls the
                    // inserts back instead of committing them.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes all rows of headlines_news with one statement and resolves with Unit.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in finally after endTransaction, so
                // the shared statement goes back to the adapter even when the delete throws.
                SupportSQLiteStatement stmt = __deleteAdapterOfDeleteAll.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    __deleteAdapterOfDeleteAll.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * Runs the sequence-reset statement, which sets the stored sqlite_sequence value for
     * headlines_news to 0. SQLite then gives new AUTOINCREMENT ids one above the larger of that
     * value and the highest id still in the table.
     */
    @Override
    public Object deleteExpired(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = __resetSequenceAdapterOfDeleteExpiredseq.acquire();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    __resetSequenceAdapterOfDeleteExpiredseq.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * Reads at most limit rows. There is no ORDER BY, so SQLite decides which rows fill the limit.
     * The signal returned by CancellationHelper.bind goes to CoroutinesRoom.execute, which cancels
     * it if the calling coroutine is cancelled.
     */
    @Override
    public Object getHeadlinesPage(int limit, Continuation<? super List<HeadlinesNews>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM headlines_news LIMIT ?", 1);
        // 1-based index of the query's only placeholder, matching the argument count of 1 given to
        // acquire.
        int _argIndex = 1;
        final CancellationSignal _cancellationSignal = CancellationHelper.bind(_statement, _argIndex, limit);
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<HeadlinesNews>>() {
            @Override
            public List<HeadlinesNews> call() throws Exception {
                // The false argument tells DBUtil not to copy the cursor into memory before
                // returning it.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Throws if the result lacks the column; the exception leaves call through the
                    // finally block and reaches the caller of the coroutine.
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Sized from the row count; an empty result still returns an empty list, never
                    // null.
                    final List<HeadlinesNews> _result = new ArrayList<HeadlinesNews>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final HeadlinesNews _item;
                        final long _tmpNewsId;
                        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        _item = new HeadlinesNews(_tmpNewsId);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        // id is set after construction because the constructor takes only news_id.
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs on success and on failure alike; after release Room may reuse the query
                    // object, so it must not be touched again.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every row with no limit, held in memory as one list. The query has no placeholders,
     * hence 0 for acquire, and its CancellationSignal is created here rather than by
     * CancellationHelper.
     */
    @Override
    public Object getAllHeadlines(Continuation<? super List<HeadlinesNews>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM headlines_news", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<HeadlinesNews>>() {
            @Override
            public List<HeadlinesNews> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
                    _statement.release();
                }
            }
        }, continuation);
    }
}
