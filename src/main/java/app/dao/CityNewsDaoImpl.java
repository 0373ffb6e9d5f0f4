/*
 * Runs the city_news table operations through Room's coroutine support. Each method wraps its SQL
 * in a Callable and passes it, with the caller's Continuation, to CoroutinesRoom.execute,
 * returning what that call returns. Writes pass true, which makes Room run them on its transaction
 * executor, and they also open an explicit transaction. Reads bind their arguments before the call
 * and pass false. Shared statements are acquired per call and released in a finally block, so one
 * compiled statement serves later calls. The constructor builds the insert adapter and both shared
 * statements from the same database.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.talvodex.android.newstoday.model.CityNews;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import db.CancellationHelper;

public final class CityNewsDaoImpl implements CityNewsDao {

    public final RoomDatabase __db;
    /**
     * Writes whole CityNews lists using the adapter's INSERT OR REPLACE.
     */
    public final CityNewsInsertAdapter insertAdapter;
    public final DeleteByCity deleteByCityStatement;
    public final ResetCityNewsSequence resetStatement;

    public CityNewsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new CityNewsInsertAdapter(__db);
        this.deleteByCityStatement = new DeleteByCity(__db);
        this.resetStatement = new ResetCityNewsSequence(__db);
    }

    @Override
    public final Object insertAll(final List<CityNews> cityNewsList,
                             final Continuation<? super Unit> continuation) {
        // The whole list goes in one transaction. If any row throws, setTransactionSuccessful is
        // skipped, and endTransaction rolls back every row inserted so far.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    insertAdapter.insert(cityNewsList);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                // Unit.INSTANCE is the result handed back by calls that produce no data.
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The only statement run here is the sequence reset, which sets the stored counter
                // for city_news to 0. It does not touch rows in city_news.
                final SupportSQLiteStatement stmt = resetStatement.acquire();
                __db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    // Release comes after endTransaction, so the shared statement is handed back
                    // whether the update succeeded or threw.
                    resetStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public final Object getCityNews(final String cityName, final int limit,
                               final Continuation<? super List<CityNews>> continuation) {
        final String _sql = "SELECT * FROM city_news WHERE city_name =? LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null cityName binds NULL, and city_name = NULL is never true in SQL, so the result is
        // an empty list rather than the rows with a null city.
        if (cityName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityName);
        }
        // Takes the LIMIT argument (index 2) and returns the cancellation signal for the query
        final CancellationSignal _cancellationSignal = CancellationHelper.bind(_statement, 2, limit);
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CityNews>>() {
            @Override
            public List<CityNews> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop;
                    // getColumnIndexOrThrow fails if the result lacks any of them.
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Pre-sized to the cursor's row count, which the SQL's LIMIT caps; for
                    // example, limit 10 with 25 matching rows yields 10 items.
                    final List<CityNews> _result = new ArrayList<CityNews>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CityNews _item;
                        final long _tmpNewsId;
                        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        final String _tmpCityName;
                        if (_cursor.isNull(_cursorIndexOfCityName)) {
                            _tmpCityName = null;
                        } else {
                            _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                        }
                        // id is not a constructor argument, so it is set after construction from
                        // the id column.
                        _item = new CityNews(_tmpNewsId,_tmpCityName);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query returned to Room's pool even when mapping
                    // throws, so the statement must not be reused afterwards.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteByCity(final String city,
                                final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement stmt = deleteByCityStatement.acquire();
                int _argIndex = 1;
                // Binding a null city makes the condition city_name = NULL, which no row
                // satisfies, so nothing is deleted.
                if (city == null) {
                    stmt.bindNull(_argIndex);
                } else {
                    stmt.bindString(_argIndex, city);
                }
                __db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    deleteByCityStatement.release(stmt);
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public final Object insertCity(final long newsId, final String cityName,
                              final Continuation<? super Long> continuation) {
        // Only reads; nothing is written. It returns the id of one row that matches both
        // arguments. For example, a stored row (id 7, news_id 42, city "Paris") gives 7 for (42,
        // "Paris"), and (42, "Rome") gives null.
        final String _sql = "SELECT id FROM city_news WHERE news_id = ? AND city_name =? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, newsId);
        _argIndex = 2;
        if (cityName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityName);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Long _result;
                    // Null comes back both when no row matches and when the matched id is NULL, so
                    // callers cannot tell these two cases apart.
                    if(_cursor.moveToFirst()) {
                        if(_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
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
