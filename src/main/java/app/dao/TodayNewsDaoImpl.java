/*
 * Implements TodayNewsDao with Room: every method packages its work as a Callable and passes it
 * with the caller's Continuation to CoroutinesRoom.execute, which delivers the result to the
 * suspending caller. The two reads acquire a pooled RoomSQLiteQuery on each call and release it
 * once the cursor has been read. The three writes run inside a database transaction through
 * adapters created once in the constructor and reused across calls.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvodex.android.newstoday.model.TodayNews;

import db.CancellationHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TodayNewsDaoImpl implements TodayNewsDao  {
  public final RoomDatabase database;

  public final TodayNewsInsertionAdapter insertionAdapter;

  public final TodayNewsDeleteAllAdapter deleteAdapter;

  public final TodayNewsResetSequenceAdapter resetSequenceAdapter;

  /**
   * The adapters are created once here and reused by every call; each keeps its statement for this
   * same database.
   */
  public TodayNewsDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new TodayNewsInsertionAdapter(database);
    this.deleteAdapter = new TodayNewsDeleteAllAdapter(database);
    this.resetSequenceAdapter = new TodayNewsResetSequenceAdapter(database);
  }

  @Override
  public final Object getTodayPage(int limit,
      Continuation<? super List<TodayNews>> continuation) {
    // The query has no ORDER BY, so which rows fill the limit, and in what order, is left to
    // SQLite.
    final String _sql = "SELECT * FROM today_news LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The 1-based slot index and limit go to CancellationHelper.bind; the signal it returns lets
    // CoroutinesRoom.execute cancel the read when the coroutine is cancelled.
    final CancellationSignal cancellationSignal = CancellationHelper.bind(_statement, _argIndex, limit);
    return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<TodayNews>>() {
      @Override
      public List<TodayNews> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Only news_id, group and id are mapped; news_id and group go to the constructor and id
          // is set afterwards, all read without null checks.
          final List<TodayNews> _result = new ArrayList<TodayNews>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TodayNews _item;
            final long _tmpNewsId;
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            final int _tmpGroup;
            _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
            _item = new TodayNews(_tmpNewsId,_tmpGroup);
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

  @Override
  public final Object insertTodayNews(long newsId, Continuation<? super Long> continuation) {
    // Only a SELECT runs here and nothing is written: the result is the id of at most one row
    // whose news_id matches.
    final String _sql = "SELECT id FROM today_news WHERE news_id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final CancellationSignal cancellationSignal = CancellationHelper.bind(_statement, _argIndex, newsId);
    return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // An empty result and a NULL id both produce null, so a null return does not say which
          // case occurred.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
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

  @Override
  public final Object insertAll(final List<TodayNews> items,
      Continuation<? super Unit> continuation) {
    // true tells CoroutinesRoom the work is transactional; the explicit begin and end below wrap
    // the whole list.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The adapter applies INSERT OR REPLACE to each item; if any insert throws,
          // setTransactionSuccessful is skipped and endTransaction rolls back the whole list.
          insertionAdapter.insert(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public final Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Resets the autoincrement counter of today_news
        final SupportSQLiteStatement _stmt = resetSequenceAdapter.acquire();
        database.beginTransaction();
        try {
          // Only sqlite_sequence is updated; rows already in today_news stay in place.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Released in finally, after endTransaction, so the shared statement returns to the
          // adapter even when the update throws.
          resetSequenceAdapter.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final Object deleteExpired(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
          // The statement from deleteAdapter has no WHERE clause, so every row of today_news is
          // removed.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAdapter.release(_stmt);
        }
      }
    }, continuation);
  }
}
