/*
 * Gives coroutine access to the foryou_news table through Room: each public method wraps its
 * database work in a Callable and hands it, with the caller's Continuation, to
 * CoroutinesRoom.execute. The three writes pass true as the transaction flag and also open their
 * own transaction, so their work commits only if it ends without throwing. The two no-argument
 * writes share the private execute helper around a SharedSQLiteStatement. getForyouPage reads rows
 * through a pooled RoomSQLiteQuery, maps each row to a ForyouNews, and closes the cursor and
 * releases the query in a finally block.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.ForyouNewsDao;

import com.talvodex.android.newstoday.model.ForyouNews;

import db.CancellationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ForyouNewsDao over the foryou_news table. The adapter and the two statements are
 * built once here and reused by every call.
 */
public final class ForyouNewsDaoImpl implements ForyouNewsDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ForyouNews> __insertionAdapterOfForyouNews;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

    public ForyouNewsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfForyouNews = new EntityInsertionAdapter<ForyouNews>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL. An entity with id 0 is written with a
                // NULL id, so SQLite can assign one when id is an integer primary key, while id 42
                // is written as 42. OR REPLACE replaces a row that clashes on a unique key instead
                // of failing.
                return "INSERT OR REPLACE INTO `foryou_news` (`news_id`,`group`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ForyouNews entity) {
                // Indexes 1 to 3 follow the column order news_id, group, id in the INSERT above;
                // changing one order without the other writes values into the wrong columns.
                statement.bindLong(1, entity.getNewsId());
                statement.bindLong(2, entity.getGroup());
                statement.bindLong(3, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM foryou_news";
            }
        };
        this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets the stored sequence counter for foryou_news in SQLite's sqlite_sequence
                // table back to 0; no row of foryou_news itself is changed.
                return "UPDATE sqlite_sequence SET seq = 0 WHERE name='foryou_news'";
            }
        };
    }

    @Override
    public Object insertAll(final List<ForyouNews> listForyouNews, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list goes in one transaction, so a throw partway through rolls back
                // the rows already inserted; an empty list commits with nothing written.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfForyouNews.insert(listForyouNews);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return execute(__preparedStmtOfDeleteAll, continuation);
    }

    @Override
    public Object deleteExpired(final Continuation<? super Unit> continuation) {
        return execute(__preparedStmtOfDeleteExpired, continuation);
    }

    @Override
    public Object getForyouPage(final int limit, final Continuation<? super List<ForyouNews>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM foryou_news LIMIT ?", 1);
        // limit reaches the statement only through this helper call, together with the statement
        // and placeholder index 1.
        final CancellationSignal _cancellationSignal = CancellationHelper.bind(_statement, 1, limit);
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ForyouNews>>() {
            @Override
            public List<ForyouNews> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are resolved once before the loop; a missing column throws
                    // IllegalArgumentException here rather than failing on each row.
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final List<ForyouNews> _result = new ArrayList<ForyouNews>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The constructor takes news_id and group, and id is set afterwards; group
                        // is read as an int although the insert binds it with bindLong.
                        final ForyouNews _item = new ForyouNews(_cursor.getLong(_cursorIndexOfNewsId), _cursor.getInt(_cursorIndexOfGroup));
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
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

    /**
     * Runs one shared statement, which takes no arguments, in a transaction.
     */
    private Object execute(final SharedSQLiteStatement shared, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Taken before the transaction opens and given back in the finally block. A
                // SharedSQLiteStatement hands out its one compiled statement only while it is
                // free, so a skipped release would make later calls build new ones.
                final SupportSQLiteStatement _stmt = shared.acquire();
                __db.beginTransaction();
                try {
                    // The changed-row count is discarded; an update touching zero rows still
                    // commits.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    shared.release(_stmt);
                }
            }
        }, continuation);
    }
}
