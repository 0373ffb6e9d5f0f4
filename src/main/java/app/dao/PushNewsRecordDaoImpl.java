/*
 * Backs push_news_record with one shared RoomDatabase. Statements are built once at construction
 * and reused. insertRecord and deleteExpired suspend through CoroutinesRoom.execute and run their
 * write inside a transaction. countByPushId reads with a cancellation signal. resetTable blocks on
 * the calling thread. Each shared statement is acquired, run, then released in finally after the
 * transaction ends, on success or failure alike.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvodex.android.newstoday.model.PushNewsRecord;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements PushNewsRecordDao over push_news_record, one row per news shown as a push.
 */
public final class PushNewsRecordDaoImpl implements PushNewsRecordDao {
    public final RoomDatabase __db;
    /**
     * This maps a PushNewsRecord onto the insert statement's five arguments.
     */
    public final EntityInsertionAdapter<PushNewsRecord> __insertionAdapterOfPushNewsRecord;
    public final SharedSQLiteStatement __preparedStmtOfDeleteExpired;
    public final SharedSQLiteStatement __preparedStmtOfResetTable;

    public PushNewsRecordDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPushNewsRecord = new EntityInsertionAdapter<PushNewsRecord>(__db) {
            @Override
            public String createQuery() {
                // Conflicting rows are replaced, not rejected. nullif stores an id of 0 as NULL,
                // so SQLite chooses the id when the column is an integer primary key. Example: id
                // 0 becomes NULL, while id 5 replaces the row whose id is 5.
                return "INSERT OR REPLACE INTO `push_news_record` (`news_id`,`type`,`push_show_time`,`badge_shown`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PushNewsRecord entity) {
                statement.bindLong(1, entity.getNewsId());
                // A null type is bound as SQL NULL, since bindString does not accept null.
                if (entity.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getType());
                }
                statement.bindLong(3, entity.getPushShowTime());
                statement.bindLong(4, entity.getBadgeShown());
                statement.bindLong(5, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // strftime('%s','now') gives seconds, and the * 1000 turns them into milliseconds.
                // The cutoff is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, or 72 hours.
                // push_show_time must therefore hold epoch milliseconds for this comparison to
                // hold.
                return "DELETE FROM push_news_record WHERE push_show_time < strftime('%s','now') * 1000 - 3 * 24 * 60 * 60 * 1000";
            }
        };
        this.__preparedStmtOfResetTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM push_news_record";
            }
        };
    }

    @Override
    public Object insertRecord(final PushNewsRecord record, final Continuation<? super Unit> continuation) {
        // Passing true marks this as a write, and the call also opens its own transaction around
        // the insert.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPushNewsRecord.insert(record);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object countByPushId(final String pushId, final Continuation<? super Integer> continuation) {
        // When pushId is null, NULL is bound. In SQL, news_id = NULL matches no row, so the count
        // is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM push_news_record WHERE news_id = ?", 1);
        if (pushId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, pushId);
        }
        // The signal lets a cancelled coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // COUNT(*) yields one row; 0 is the fallback if the cursor has none.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    // The query goes back to the pool only after the cursor is closed.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteExpired(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteExpired.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public void resetTable() {
        // Guards against running this blocking delete inside a suspending transaction on this
        // thread.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetTable.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // The transaction ends even if the delete throws, and only then is the statement
            // released.
            __db.endTransaction();
            __preparedStmtOfResetTable.release(_stmt);
        }
    }
}
