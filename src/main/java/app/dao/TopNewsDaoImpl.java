/*
 * Runs the top_news operations through CoroutinesRoom.execute. Each one is a Callable that opens
 * its own transaction and returns Unit after it ends. Inserts go through the insert adapter. The
 * two other methods each acquire one shared statement, run it, and release it in a finally block
 * after the transaction ends.
 */
package app.dao;

import com.talvodex.android.newstoday.model.TopNews;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

public final class TopNewsDaoImpl implements TopNewsDao {

  public final RoomDatabase __db;

  public final TopNewsInsertAdapter insertAdapter;

  public final DeleteAllTopNews deleteAllStatement;

  public final ResetTopNewsSequence resetStatement;

  public TopNewsDaoImpl(RoomDatabase database) {
    this.__db = database;
    this.insertAdapter = new TopNewsInsertAdapter(database);
    this.deleteAllStatement = new DeleteAllTopNews(database);
    this.resetStatement = new ResetTopNewsSequence(database);
  }

  @Override
  public final Object insertAll(final List<TopNews> topNewsList, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows of the list commit together, and a failure on any one of them rolls back the
          // whole batch.
          insertAdapter.insert(topNewsList);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return Unit.INSTANCE;
      }
    },continuation);
  }

  @Override
  public final Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Only the sqlite_sequence reset for top_news runs here, so existing rows stay in place.
        final SupportSQLiteStatement stmt = resetStatement.acquire();
        __db.beginTransaction();
        try {
          stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          resetStatement.release(stmt);
        }
        return Unit.INSTANCE;
      }
    },continuation);
  }

  @Override
  public final Object deleteExpired(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Uses the unconditional DELETE, so every top_news row is removed whatever its age.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        __db.beginTransaction();
        try {
          stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          deleteAllStatement.release(stmt);
        }
        return Unit.INSTANCE;
      }
    },continuation);
  }
}
