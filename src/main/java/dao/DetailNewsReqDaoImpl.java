/*
 * Reads, writes and clears rows of detail_news_req_record through Room, each call run as a suspend
 * operation via CoroutinesRoom. insertAll stores rows, getOrderIndex returns the id of one row,
 * and deleteRequest drops every row of one detail news and type. The insert adapter and the delete
 * statement are built once in the constructor and reused; both writes run inside a transaction,
 * while the read runs outside one.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.DetailNewsReqDao;

import com.talvodex.android.newstoday.model.DetailNewsReqRecord;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements DetailNewsReqDao over detail_news_req_record, the saved continue-reading lists: each
 * row puts news_id into the list of the news detail_news_id under a type, in id order.
 */
public final class DetailNewsReqDaoImpl implements DetailNewsReqDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<DetailNewsReqRecord> __insertionAdapterOfDetailNewsReqRecord;
    public final SharedSQLiteStatement __preparedStmtOfDeleteRequest;

    public DetailNewsReqDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDetailNewsReqRecord = new EntityInsertionAdapter<DetailNewsReqRecord>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that conflicts with one already stored and keeps the old
                // one; nullif binds NULL in place of an id of 0.
                return "INSERT OR IGNORE INTO `detail_news_req_record` (`news_id`,`detail_news_id`,`type`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DetailNewsReqRecord entity) {
                statement.bindLong(1, entity.getNewsId());
                statement.bindLong(2, entity.getDetailNewsId());
                // A null type is stored as NULL; getOrderIndex and deleteRequest compare with type
                // = ?, which never matches NULL, so they do not find such rows.
                if (entity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getType());
                }
                statement.bindLong(4, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteRequest = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM detail_news_req_record WHERE detail_news_id = ? AND type = ?";
            }
        };
    }

    @Override
    public Object getOrderIndex(final long currentNewsId, final long fromNewsId, final String newsSaveType,
            final Continuation<? super Long> continuation) {
        // The row's id gives the news's place in the list; limit 1 keeps a single match when
        // several rows share all three keys.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM detail_news_req_record WHERE news_id = ? AND detail_news_id = ? AND type = ? limit 1", 3);
        _statement.bindLong(1, currentNewsId);
        _statement.bindLong(2, fromNewsId);
        if (newsSaveType == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, newsSaveType);
        }
        // Lets cancelling the calling coroutine cancel the query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: a single read, run without a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    Long _result = null;
                    // No matching row and a NULL id both give null to the caller.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getLong(0);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteRequest(final long detailNewsId, final String type, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRequest.acquire();
                _stmt.bindLong(1, detailNewsId);
                if (type == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, type);
                }
                // The transaction makes the delete all-or-nothing: endTransaction without
                // setTransactionSuccessful rolls it back if executeUpdateDelete throws.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Returns the statement to its SharedSQLiteStatement so the next deleteRequest
                    // reuses the compiled query.
                    __preparedStmtOfDeleteRequest.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<DetailNewsReqRecord> allReq, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One transaction for the whole list: an exception on any row rolls back the rows
                // before it, while rows skipped by OR IGNORE do not fail the batch.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDetailNewsReqRecord.insert(allReq);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
