/*
 * Implements the comment_record data access for Room's coroutine API. Each method wraps its SQL in
 * a Callable and hands it to CoroutinesRoom.execute, which runs it as a suspending call and
 * delivers the result through the Continuation. The two writes, insert and hide, pass the
 * inTransaction flag and also open their own transaction, so a thrown error rolls the change back.
 * The three reads differ only in their WHERE clause and bound arguments. Each binds its parameters
 * on the calling thread, then maps every row to a new CommentRecord inside the callable. The
 * insertion adapter and the shared UPDATE statement are built once in the constructor and reused
 * by every call on this instance.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.talvodex.android.newstoday.model.CommentRecord;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import db.CancellationHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDaoImpl implements CommentDao {
  // Shared by every method as the source of transactions, queries and the two statement helpers
  // built below.
  public final RoomDatabase database;

  // Built once; supplies the INSERT OR REPLACE statement and binds a CommentRecord's five fields
  // into it.
  public final CommentRecordInsertionAdapter insertionAdapter;

  // SharedSQLiteStatement hands out one compiled statement, or a fresh one while that one is in
  // use, so every acquire must be paired with a release, as hideComment does in its finally block.
  public final SharedSQLiteStatement hideCommentStatement;

  public CommentDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new CommentRecordInsertionAdapter(database);
    this.hideCommentStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Filters by recommend_id alone, with no news_id, so every row sharing that id is set to
        // show 0 across all news items; for recommendId 5, rows (news 1, rec 5) and (news 9, rec
        // 5) both change.
        return "UPDATE comment_record SET `show` = 0 WHERE recommend_id = ?";
      }
    };
  }

  @Override
  public final Object insertComment(final CommentRecord record, final Continuation<? super Unit> $completion) {
    // The true flag asks Room for transaction handling; seen from Java, the returned Object is
    // either the suspend marker or Unit, as with any Kotlin suspend function.
    return CoroutinesRoom.execute(database, true,  (Callable<Unit>) () -> {
      database.beginTransaction();
      try {
        insertionAdapter.insert(record);
        // Reached only if insert returns normally; if insert throws, endTransaction in the finally
        // block rolls the row back and the exception reaches the caller's coroutine.
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }, $completion);
  }

  @Override
  public final Object getCommentsPage(final long newsId, final long recommendId, final long replyId,
      final Continuation<? super List<CommentRecord>> $completion) {
    // The 3 passed to acquire is the argument count and must equal the number of ? placeholders;
    // the positions bound below are 1-based, in the same order as the placeholders.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM comment_record WHERE news_id =? and recommend_id=? and reply_id=?", 3);
    query.bindLong(1, newsId);
    query.bindLong(2, recommendId);
    // binds the last argument and returns a cancellation signal for the query
    final CancellationSignal cancellationSignal = CancellationHelper.bind(query, 3, replyId);
    // false means a plain read with no transaction; the signal is handed to Room so that
    // cancelling the coroutine can cancel it.
    return CoroutinesRoom.execute(database, false,  cancellationSignal, (Callable<List<CommentRecord>>) () -> {
      final Cursor _cursor = DBUtil.query(database, query, false, null);
      try {
        // Column positions are resolved by name once per query rather than per row; a missing
        // column makes getColumnIndexOrThrow throw before any row is read.
        final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
        final int _cursorIndexOfRecommendId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_id");
        final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
        final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
        final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
        // Presized to the row count; no matching rows gives an empty list, never null.
        final List<CommentRecord> _result = new ArrayList<CommentRecord>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CommentRecord _item;
          final long _tmpNewsId;
          _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
          final long _tmpRecommendId;
          _tmpRecommendId = _cursor.getLong(_cursorIndexOfRecommendId);
          final long _tmpReplyId;
          _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
          final int _tmpShow;
          _tmpShow = _cursor.getInt(_cursorIndexOfShow);
          final int _tmpLike;
          _tmpLike = _cursor.getInt(_cursorIndexOfLike);
          // Argument order must match CommentRecord's constructor (news, recommend, reply, show,
          // like); none of these reads checks for NULL.
          _item = new CommentRecord(_tmpNewsId,_tmpRecommendId,_tmpReplyId,_tmpShow,_tmpLike);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Runs on success and on failure, so the cursor is closed and the pooled query returned
        // even when mapping throws; the query must not be touched after release.
        _cursor.close();
        query.release();
      }
    }, $completion);
  }

  @Override
  public final Object getCommentsByNews(final long newsId, final Continuation<? super List<CommentRecord>> $completion) {
    // A single placeholder on news_id, so this returns every recommend_id and reply_id row for
    // that item.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM comment_record WHERE news_id =?", 1);
    // binds the last argument and returns a cancellation signal for the query
    final CancellationSignal cancellationSignal = CancellationHelper.bind(query, 1, newsId);
    return CoroutinesRoom.execute(database, false,  cancellationSignal, (Callable<List<CommentRecord>>) () -> {
      final Cursor _cursor = DBUtil.query(database, query, false, null);
      try {
        final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
        final int _cursorIndexOfRecommendId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_id");
        final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
        final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
        final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
        // Same mapping as getCommentsPage; a change to the columns or to the constructor must be
        // made in all three readers alike.
        final List<CommentRecord> _result = new ArrayList<CommentRecord>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CommentRecord _item;
          final long _tmpNewsId;
          _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
          final long _tmpRecommendId;
          _tmpRecommendId = _cursor.getLong(_cursorIndexOfRecommendId);
          final long _tmpReplyId;
          _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
          final int _tmpShow;
          _tmpShow = _cursor.getInt(_cursorIndexOfShow);
          final int _tmpLike;
          _tmpLike = _cursor.getInt(_cursorIndexOfLike);
          _item = new CommentRecord(_tmpNewsId,_tmpRecommendId,_tmpReplyId,_tmpShow,_tmpLike);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        query.release();
      }
    }, $completion);
  }

  @Override
  public final Object getRecordsByRecommend(final long newsId, final long recommendId,
      final Continuation<? super List<CommentRecord>> $completion) {
    // Matches news_id and recommend_id but ignores reply_id, so for news 7 and recommend 2 it
    // returns rows with any reply_id: the union of getCommentsPage(7, 2, r) over every r.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM comment_record WHERE news_id =? and recommend_id=?", 2);
    query.bindLong(1, newsId);
    // binds the last argument and returns a cancellation signal for the query
    final CancellationSignal cancellationSignal = CancellationHelper.bind(query, 2, recommendId);
    return CoroutinesRoom.execute(database, false,  cancellationSignal, (Callable<List<CommentRecord>>) () -> {
      final Cursor _cursor = DBUtil.query(database, query, false, null);
      try {
        final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
        final int _cursorIndexOfRecommendId = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_id");
        final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
        final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
        final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
        final List<CommentRecord> _result = new ArrayList<CommentRecord>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CommentRecord _item;
          final long _tmpNewsId;
          _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
          final long _tmpRecommendId;
          _tmpRecommendId = _cursor.getLong(_cursorIndexOfRecommendId);
          final long _tmpReplyId;
          _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
          final int _tmpShow;
          _tmpShow = _cursor.getInt(_cursorIndexOfShow);
          final int _tmpLike;
          _tmpLike = _cursor.getInt(_cursorIndexOfLike);
          _item = new CommentRecord(_tmpNewsId,_tmpRecommendId,_tmpReplyId,_tmpShow,_tmpLike);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        query.release();
      }
    }, $completion);
  }

  @Override
  public final Object hideComment(final long recommendId, final Continuation<? super Unit> $completion) {
    // Unlike the reads, binding happens inside the callable, on the statement acquired for this
    // call.
    return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
      final SupportSQLiteStatement _stmt = hideCommentStatement.acquire();
      _stmt.bindLong(1, recommendId);
      database.beginTransaction();
      try {
        // The affected-row count is discarded, so hiding an id that has no rows still completes
        // with Unit.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
        // Released after endTransaction, so the shared statement is freed for the next caller even
        // when the update throws.
        hideCommentStatement.release(_stmt);
      }
    }, $completion);
  }
}
