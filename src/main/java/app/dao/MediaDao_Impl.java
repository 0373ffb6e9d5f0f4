/*
 * Reads and writes rows of the news_media table as NewsMedia objects on top of a RoomDatabase.
 * Each suspend write runs inside CoroutinesRoom.execute and an explicit begin, mark-successful,
 * end transaction, so a throw before setTransactionSuccessful leaves no change behind.
 * Statement-based writes take a statement from an adapter, bind it, run it and hand it back in
 * finally. Each suspend read acquires a RoomSQLiteQuery and binds its arguments on the calling
 * thread. Inside the callable it looks up column indices once, copies cursor rows into new
 * NewsMedia objects or Integers, then closes the cursor and releases the query in finally.
 * observeMedia instead returns a Flow that reruns its query when news_media changes,
 * getSelectedIds blocks the calling thread, and mergeMedia, syncMedia and setMediaFollowed run no
 * SQL of their own.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.talvodex.android.newstoday.model.NewsMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * All fields are final and set once in the constructor, so the only state shared between calls is
 * the database and the adapter objects; statements, queries and cursors for a single call live in
 * locals and are handed back before that call ends.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDao_Impl implements NewsMediaDao {
  // Every method goes through this database: CoroutinesRoom.execute and createFlow take it to
  // schedule their callables, the write callables open and end transactions on it, and
  // DBUtil.query runs every read against it.
  public final RoomDatabase __db;

  // Used by insertMedia and insertAll; its insert is called once with a single NewsMedia and once
  // with a List, and in both places a transaction has already been opened on __db.
  public final NewsMediaInsertAdapter __insertAdapterOfNewsMedia;

  // Only updateAll calls this adapter, through handleMultiple with an array; setMediaFollowed
  // reaches it indirectly by wrapping one NewsMedia in a one-element array.
  public final NewsMediaUpdateAdapter __updateAdapterOfNewsMedia;

  // Supplies the statement deleteByCategory binds with its categoryId in the first placeholder;
  // the statement is acquired per call and handed back in that call's finally block.
  public final NewsMediaDeleteByIdAdapter __newsMediaDeleteByIdAdapter;

  // Supplies the statement deleteAllMedia runs; nothing is bound to it between acquire and
  // execution.
  public final NewsMediaDeleteAllAdapter __newsMediaDeleteAllAdapter;

  // Supplies the statement clearMedia runs; like deleteAllMedia's, it is executed with no bound
  // arguments.
  public final NewsMediaResetFollowAdapter __newsMediaResetFollowAdapter;

  // Supplies the statement updateMedia binds with three values in this order: category id,
  // category name, media id.
  public final NewsMediaUpdateFollowAdapter __newsMediaUpdateFollowAdapter;

  // Every adapter is built against the same __db passed in here, so the statements they hand out
  // run on the database whose transactions the methods below open and end.
  public MediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNewsMedia = new NewsMediaInsertAdapter(__db);
    new NewsMediaDeleteAdapter(__db);
    this.__updateAdapterOfNewsMedia = new NewsMediaUpdateAdapter(__db);
    this.__newsMediaDeleteByIdAdapter = new NewsMediaDeleteByIdAdapter(__db);
    this.__newsMediaDeleteAllAdapter = new NewsMediaDeleteAllAdapter(__db);
    new NewsMediaDeleteInactiveAdapter(__db);
    this.__newsMediaResetFollowAdapter = new NewsMediaResetFollowAdapter(__db);
    this.__newsMediaUpdateFollowAdapter = new NewsMediaUpdateFollowAdapter(__db);
  }

  // Suspend insert of one row. true tells CoroutinesRoom.execute to run the callable as
  // transactional work, and the callable still opens its own transaction, so the row is kept only
  // if insert returns without throwing.
  @Override
  public Object insertMedia(final NewsMedia media, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Opened before the insert so that endTransaction in finally always has a matching begin,
        // whether the insert returns or throws.
        __db.beginTransaction();
        try {
          __insertAdapterOfNewsMedia.insert(media);
          // Reached only when insert returned normally. If insert throws, this line is skipped and
          // endTransaction rolls the insert back instead of committing it.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both paths; without it the transaction would stay open on the connection after
          // this call.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list inside one transaction. If the adapter's insert throws partway, for
  // example on the second of three items, setTransactionSuccessful is never reached and none of
  // the three rows are kept. An empty list still opens and ends a transaction.
  @Override
  public Object insertAll(final List<NewsMedia> mediaList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction spans the whole list rather than each item, which is what makes the
        // insert all-or-nothing.
        __db.beginTransaction();
        try {
          __insertAdapterOfNewsMedia.insert(mediaList);
          // Marking success after the list call, not inside the adapter, means one commit covers
          // every item.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Ends the transaction on success and failure alike; on failure it discards any rows the
          // adapter had already written.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Binds categoryId to the first placeholder of the adapter's statement and runs it as an update
  // or delete inside a transaction; which rows it matches is set by that statement's SQL, not
  // here.
  @Override
  public Object deleteByCategory(final int categoryId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and handed back only after it
        // ends, so it is never returned while still in use.
        final SupportSQLiteStatement _stmt = __newsMediaDeleteByIdAdapter.acquire();
        int _argIndex = 1;
        // SQLite placeholders are numbered from 1, so the first ? is index 1, not 0. Example:
        // categoryId 7 binds the value 7 to placeholder 1; bindLong widens the int without change.
        _stmt.bindLong(_argIndex, categoryId);
        // Binding happens before the transaction begins, so the transaction covers only the
        // execution itself.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of affected rows, which is dropped here; the
          // caller learns only that the call completed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Placed after endTransaction in the same finally, so the statement goes back to the
          // adapter even when executeUpdateDelete throws.
          __newsMediaDeleteByIdAdapter.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same acquire, transaction, release sequence as deleteByCategory, but the statement has no
  // placeholders, so nothing is bound between acquire and execution.
  @Override
  public Object deleteAllMedia(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the try so that release in finally always has a statement to hand back.
        final SupportSQLiteStatement _stmt = __newsMediaDeleteAllAdapter.acquire();
        __db.beginTransaction();
        try {
          // Runs the adapter's statement as it stands; what it removes is fixed by the adapter's
          // SQL. The affected row count is not returned.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returned after the transaction ends, whether execution succeeded or threw.
          __newsMediaDeleteAllAdapter.release(_stmt);
        }
      }
    }, $completion);
  }

  // Applies handleMultiple to the whole array inside one transaction, so either every update in
  // the array commits or, if it throws, none do. setMediaFollowed calls this with a one-element
  // array for its unfollow path.
  @Override
  public Object updateAll(final NewsMedia[] mediaArray,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction for the whole array, so a batch of many items costs a single commit.
        __db.beginTransaction();
        try {
          // The array is passed straight to the adapter; nothing from this call is returned to the
          // caller, which completes with Unit.
          __updateAdapterOfNewsMedia.handleMultiple(mediaArray);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates through the follow-update statement: categoryId goes to placeholder 1, categoryName to
  // 2 and mediaId to 3. Example: updateMedia(42, 3, null) binds 3, then SQL NULL, then 42.
  @Override
  public Object updateMedia(final int mediaId, final int categoryId, final String categoryName,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before any binding; the same statement object is bound, executed and released
        // within this one call.
        final SupportSQLiteStatement _stmt = __newsMediaUpdateFollowAdapter.acquire();
        // Each index is set explicitly before its bind, so the order of binds must match the
        // placeholder order in the adapter's SQL: category id, name, then media id. Swapping two
        // of them would write values into the wrong places without an error.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        _argIndex = 2;
        // categoryName is the only nullable argument; a null is written with bindNull as SQL NULL
        // rather than passed to bindString.
        if (categoryName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, categoryName);
        }
        _argIndex = 3;
        // mediaId fills the third and last placeholder.
        _stmt.bindLong(_argIndex, mediaId);
        // The transaction starts only once all three values are bound, so a failure while binding
        // leaves no transaction open.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Handed back after endTransaction, on every exit path.
          __newsMediaUpdateFollowAdapter.release(_stmt);
        }
      }
    }, $completion);
  }

  // Contains no SQL of its own. It passes this DAO, both lists and the continuation to the
  // interface's default insertOrUpdateDelete and returns whatever that returns, which can be the
  // coroutine suspension marker; any transaction or merge behaviour comes from that default
  // implementation and the methods of this class it calls.
  @Override
  public Object syncMedia(final List<NewsMedia> mediaList, final List<NewsMedia> savedMediaList,
      final Continuation<? super Unit> $completion) {
    // this is passed so the default implementation can call back into the methods of this
    // instance, such as the inserts, updates and mergeMedia.
    return NewsMediaDao.DefaultImpls.insertOrUpdateDelete(this, mediaList, savedMediaList, $completion);
  }

  // Runs the reset-follow statement with no bound arguments inside a transaction, following the
  // same acquire, begin, execute, end, release order as the other statement-based writes.
  @Override
  public Object clearMedia(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the try so release in finally always has a statement to return.
        final SupportSQLiteStatement _stmt = __newsMediaResetFollowAdapter.acquire();
        __db.beginTransaction();
        try {
          // The affected row count is dropped; the caller only sees completion.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so the statement is returned even when execution
          // throws.
          __newsMediaResetFollowAdapter.release(_stmt);
        }
      }
    }, $completion);
  }

  // Takes the server data from newMedia but keeps the stored follow state, locale and insert time.
  @Override
  public NewsMedia mergeMedia(final NewsMedia local, final NewsMedia newMedia) {
    // Each nullable string from newMedia is read once into a local so it can be null-checked and
    // then passed on; each null among these becomes an empty string in the result.
    final String mediaName = newMedia.getMediaName();
    final String iconUrl = newMedia.getIconUrl();
    final String homeUrl = newMedia.getHomeUrl();
    final String about = newMedia.getAbout();
    final String contact = newMedia.getContact();
    final String country = newMedia.getCountry();
    final String province = newMedia.getProvince();
    final String city = newMedia.getCity();
    // Arguments follow the NewsMedia constructor order used by the read methods. Only the eight
    // strings read above get the null-to-empty mapping; locale, insertTime and language are passed
    // through unchanged, so a null there stays null. Example: newMedia with iconUrl null and
    // orderNum 9 yields iconUrl "" and orderNum 9. The result is a new object; neither argument is
    // changed and nothing is written to the database.
    return new NewsMedia(newMedia.getMediaId(), mediaName == null ? "" : mediaName,
        newMedia.getCategoryTopId(), newMedia.getCategoryId(),
        iconUrl == null ? "" : iconUrl,
        homeUrl == null ? "" : homeUrl,
        about == null ? "" : about,
        contact == null ? "" : contact, newMedia.getOrderNum(),
        newMedia.getRecommend(), newMedia.getRecommendOrderNum(), newMedia.getShowFlag(), local.getFollow(),
        local.getLocale(), local.getInsertTime(), country == null ? "" : country,
        province == null ? "" : province,
        city == null ? "" : city, newMedia.getCategoryRecommend(), newMedia.getStatus(),
        newMedia.getSequence(), newMedia.getLanguage());
  }

  // Returns followed rows, follow = 1, sorted by order_num from highest to lowest; rows with equal
  // order_num come back in whatever order SQLite produces, since the SQL gives no second sort key.
  @Override
  public Object getAllMedia(final Continuation<? super List<NewsMedia>> $completion) {
    final String _sql = "SELECT * FROM news_media WHERE follow = 1 order by order_num desc";
    // acquire takes the placeholder count, 0 here because the SQL has no ? marks. The query comes
    // from Room's shared pool and must go back through release, which the finally block below
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom.execute is handed this signal so that cancelling the calling coroutine can
    // cancel it.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means the callable does not run as a transaction; it runs on Room's query executor
    // while the caller suspends until the list is ready.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Opened inside the callable, so the query runs off the caller's thread. The false
        // argument asks DBUtil.query not to copy the cursor first, so rows are read directly while
        // the cursor is open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop, so each row below is read
          // by index. getColumnIndexOrThrow throws if the result has no column of that name, and
          // that exception surfaces from the suspend call.
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          // The area1, area2 and area3 columns are read into values named country, province and
          // city and passed to the constructor in those positions.
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // getCount sizes the list up front. With no matching rows the loop never runs and an
          // empty list, not null, is returned.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          // moveToNext starts before the first row, so the first call lands on row one and the
          // loop ends when it returns false after the last row.
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            // Integer columns are read with getInt without an isNull check, unlike the string
            // columns, and go to the constructor as ints.
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            // String columns are checked with isNull first so a stored NULL arrives as a Java
            // null; NewsMedia objects built here can therefore hold nulls, unlike the ones
            // mergeMedia returns.
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // The arguments must stay in the NewsMedia constructor order. Swapping two values of
            // the same type, such as orderNum and recommend, would still compile and silently put
            // each value in the other field.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          // Returned from inside try, so the finally block still runs before the list reaches the
          // caller.
          return _result;
        } finally {
          // The cursor is closed first and the query released second on every exit path; release
          // returns the query to the pool for a later acquire.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same filter as getAllMedia, follow = 1, but sorted by insert_time descending instead of
  // order_num, so rows with the greatest stored insert_time come first by SQLite's comparison of
  // the stored values.
  @Override
  public Object getFavoriteMedia(final Continuation<? super List<NewsMedia>> $completion) {
    final String _sql = "SELECT * FROM news_media WHERE follow = 1 order by insert_time desc";
    // No placeholders, so acquire gets 0 and nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The query is bound before execute is called, so by the time the callable runs it only has to
    // open the cursor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Runs inside the callable on the thread CoroutinesRoom.execute picks, not on the caller's
        // thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved on each call rather than kept in fields, so each call finds the
          // columns by name in whatever column order SELECT * returns.
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // One slot per matching row; an empty result gives an empty list rather than null.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            // Every row here passed follow = 1, so this value is 1 for each item in the list.
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            // insert_time, the sort column here, is read as a string and may be null; the null
            // check keeps such a row from failing the read.
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Same constructor order as the other reads; keeping that order is what maps each
            // column to the right field.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor closed, then the pooled query released, whether the loop finished or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The SQL has no WHERE and no ORDER BY: every row of news_media comes back, followed or not and
  // whatever its show_flag or status, in whatever order SQLite returns them.
  @Override
  public Object getMediaOrdered(final Continuation<? super List<NewsMedia>> $completion) {
    // With no filter, the result size equals the table size; the whole table is held in memory as
    // one list.
    final String _sql = "SELECT * FROM news_media";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Read directly from the cursor, since the false argument skips copying it first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // One slot per row in the table; an empty table gives an empty list.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            // follow is not filtered here, so followed and unfollowed rows both appear and callers
            // can tell them apart by this value.
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Built in the same argument order as every other read, so a change to the constructor
            // must be mirrored in each of them.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released even if a read throws partway through the table.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one row by media_id and completes with null when none exists. Example:
  // getMediaById(42) binds 42 to the single placeholder; if no row has media_id 42, moveToFirst
  // returns false and the result is null.
  @Override
  public Object getMediaById(final int mediaId, final Continuation<? super NewsMedia> $completion) {
    final String _sql = "SELECT * FROM news_media WHERE media_id=?";
    // One placeholder, so acquire gets 1; the value is bound here on the caller's thread before
    // execute schedules the read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindLong takes a long; the int mediaId widens without change.
    _statement.bindLong(_argIndex, mediaId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NewsMedia>() {
      @Override
      public NewsMedia call() throws Exception {
        // The callable reads at most one row, but the cursor still covers every row the WHERE
        // clause matches.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final NewsMedia _result;
          // Only the first row is read. If more than one row shared this media_id, the rest would
          // be ignored, and the SQL does not fix which one comes first.
          if(_cursor.moveToFirst()) {
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Built in the same argument order as the list reads; only one NewsMedia is made here,
            // with no list around it.
            _result = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
          } else {
            // An empty result yields null rather than an exception, so callers must handle a
            // missing row.
            _result = null;
          }
          return _result;
        } finally {
          // Runs on both the found and the not-found path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The argument named categoryId is compared with category_top_id, not category_id, and rows also
  // need show_flag = 1 and status = 1. Example: getMediaByCategory(5) returns visible, active rows
  // whose category_top_id is 5, highest order_num first.
  @Override
  public Object getMediaByCategory(final int categoryId,
      final Continuation<? super List<NewsMedia>> $completion) {
    // show_flag and status are fixed at 1 in the SQL text; only the top category id is a
    // placeholder.
    final String _sql = "SELECT * FROM news_media WHERE category_top_id=? and show_flag = 1 and status = 1 order by order_num desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder receives categoryId, compared with category_top_id.
    _statement.bindLong(_argIndex, categoryId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Runs on Room's executor; the bound query was prepared before execute was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Sized from the cursor's row count; no matching rows gives an empty list.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            // category_top_id is the filtered column, so every item here carries the value that
            // was bound.
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // The filter columns come back into the object as well, so each item's showFlag and
            // status are 1 here.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Parameters arrive as (categoryTopId, region, language), but the SQL lists language before
  // area1, so language is bound to placeholder 2 and region to 3. Example: (5, "X", "en") binds 5,
  // "en", "X"; swapping the two string binds would compare the language column with the region
  // value.
  @Override
  public Object getMediaByCategoryLanguageAndRegion(final int categoryTopId, final String region,
      final String language, final Continuation<? super List<NewsMedia>> $completion) {
    final String _sql = "SELECT * FROM news_media WHERE category_top_id=? and language = ? and area1 =? and show_flag = 1 and status = 1 order by order_num desc";
    // Three placeholders: category_top_id, language, area1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryTopId);
    _argIndex = 2;
    // No null check before bindString here, unlike the string binds in getMediaByCountry.
    _statement.bindString(_argIndex, language);
    _argIndex = 3;
    // region is matched against area1, the column read below into the value named country.
    _statement.bindString(_argIndex, region);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Runs on Room's executor, after all three values were bound on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // An empty list is returned when no row matches all three values.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            // area1 is read back as _tmpCountry; every row here has area1 equal to the bound
            // region.
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Same constructor order as the other reads.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released whether mapping finished or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same filter as getMediaByCategoryLanguageAndRegion without the area1 condition, so rows from
  // every area1 value are included, sorted by order_num descending.
  @Override
  public Object getMediaByCategoryAndLanguage(final int categoryTopId, final String language,
      final Continuation<? super List<NewsMedia>> $completion) {
    // Two placeholders, category_top_id then language, matching the bind order below.
    final String _sql = "SELECT * FROM news_media WHERE category_top_id=? and language =? and show_flag = 1 and status = 1 order by order_num desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // categoryTopId fills the first placeholder.
    _statement.bindLong(_argIndex, categoryTopId);
    _argIndex = 2;
    // language fills the second; there is no null branch for it here.
    _statement.bindString(_argIndex, language);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Runs on Room's executor, after both values were bound on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // An empty list, not null, when nothing matches.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            // language is filtered with =, and NULL never equals a bound value, so the isNull
            // branch is never taken for rows returned here.
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Same constructor order as the other reads.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Selects by recommend and language and sorts by recommend_order_num rather than order_num,
  // unlike the category-based reads. Example: getMediaByType(2, "en") returns visible, active rows
  // with recommend 2 and language "en", largest recommend_order_num first.
  @Override
  public Object getMediaByType(final int recommend, final String language,
      final Continuation<? super List<NewsMedia>> $completion) {
    // recommend_order_num is the sort key, so order_num plays no part in the order of this list.
    final String _sql = "SELECT * FROM news_media WHERE recommend= ? and language =? and show_flag = 1 and status = 1 order by recommend_order_num desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // recommend, an int, fills placeholder 1.
    _statement.bindLong(_argIndex, recommend);
    _argIndex = 2;
    // language fills placeholder 2, bound without a null check.
    _statement.bindString(_argIndex, language);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Runs on Room's executor once execute schedules the callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Sized from the row count; an empty result gives an empty list.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            // recommend is filtered, so every item's recommend equals the bound value.
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Same constructor order as the other reads.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // getMediaByType with an extra area1 condition. The parameters arrive as (recommend, region,
  // language) while the placeholders run recommend, language, area1, so the binds below follow the
  // placeholders, not the parameter list.
  @Override
  public Object getMediaByTypeAndRegion(final int recommend, final String region,
      final String language, final Continuation<? super List<NewsMedia>> $completion) {
    // Three placeholders; sorting is by recommend_order_num descending.
    final String _sql = "SELECT * FROM news_media WHERE recommend= ? and language =? and area1 =? and show_flag = 1 and status = 1 order by recommend_order_num desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholder 1 takes recommend.
    _statement.bindLong(_argIndex, recommend);
    _argIndex = 2;
    // Placeholder 2 takes language even though it is the third parameter.
    _statement.bindString(_argIndex, language);
    _argIndex = 3;
    // Placeholder 3 takes region, compared with area1.
    _statement.bindString(_argIndex, region);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Runs on Room's executor after all three values were bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // An empty list when no row matches recommend, language and area1 together.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            // area1 is read into _tmpCountry; for every row here it equals the bound region.
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Same constructor order as the other reads.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Filters by category_top_id and area1 with no language condition, sorted by order_num
  // descending. mainType goes to category_top_id and country to area1. Example: (5, "X") binds 5
  // then "X" and returns visible, active rows with those two values.
  @Override
  public Object getSubscribedMedia(final int mainType, final String country,
      final Continuation<? super List<NewsMedia>> $completion) {
    // Two placeholders in the order category_top_id, area1, matching the parameter order.
    final String _sql = "SELECT * FROM news_media WHERE category_top_id=? and area1 =? and show_flag = 1 and status = 1 order by order_num desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // mainType fills placeholder 1, compared with category_top_id.
    _statement.bindLong(_argIndex, mainType);
    _argIndex = 2;
    // country fills placeholder 2 and is bound without a null check, unlike the binds in
    // getMediaByCountry.
    _statement.bindString(_argIndex, country);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Runs on Room's executor after both values were bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // One slot per matching row; empty result, empty list.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Same constructor order as the other reads.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // level is compared with the recommend column and area1 with area1, with no language filter,
  // unlike getMediaByTypeAndRegion; the order is by recommend_order_num descending.
  @Override
  public Object getMediaByLevel(final int level, final String area1,
      final Continuation<? super List<NewsMedia>> $completion) {
    // Two placeholders: recommend, then area1.
    final String _sql = "SELECT * FROM news_media WHERE recommend= ? and area1 =? and show_flag = 1 and status = 1 order by recommend_order_num desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // level fills placeholder 1, compared with recommend.
    _statement.bindLong(_argIndex, level);
    _argIndex = 2;
    // area1 fills placeholder 2, bound without a null check.
    _statement.bindString(_argIndex, area1);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Runs on Room's executor after both values were bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // An empty list when nothing matches.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            // recommend is filtered, so each item's recommend equals the bound level.
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Same constructor order as the other reads.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Rows need area3 equal to planet or the empty string, area2 equal to country, and status 1.
  // show_flag is not checked here, so rows with any show_flag can be returned, unlike the category
  // and recommend reads above.
  @Override
  public Object getMediaByCountry(final String planet, final String country,
      final Continuation<? super List<NewsMedia>> $completion) {
    // Because of the OR, a row with area3 '' matches any planet. Example: row A (area3 'p', area2
    // 'c') and row B (area3 '', area2 'c'); planet 'p', country 'c' returns both, planet 'q'
    // returns only B. The parentheses matter: without them AND binds tighter than OR, and area3 =
    // planet alone would match regardless of area2 and status.
    final String _sql = "SELECT * FROM news_media WHERE (area3= ? or area3 = '') and area2 =? and status = 1 order by recommend_order_num desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null planet is bound as SQL NULL; area3 = NULL is never true, so only rows with area3 ''
    // can match.
    if (planet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planet);
    }
    _argIndex = 2;
    // A null country binds NULL, and area2 = NULL is never true, so the result is an empty list.
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Runs on Room's executor after both values were bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Sized from the row count; an empty result gives an empty list.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            // show_flag was not part of the filter, so this holds whatever value the row stores,
            // not only 1.
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            // area3 is read into _tmpCity; for rows here it is either the bound planet or the
            // empty string.
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Same constructor order as the other reads.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns each distinct category_top_id among visible, active rows whose area1 equals country.
  // GROUP BY with no aggregate acts like DISTINCT: ten matching rows spread over category_top_id 1
  // and 4 give two entries, 1 and 4. There is no ORDER BY, so the list order is whatever the
  // grouping produces.
  @Override
  public Object getMediaIds(final String country,
      final Continuation<? super List<Integer>> $completion) {
    // Selects only category_top_id, so the cursor has a single column.
    final String _sql = "SELECT category_top_id from news_media where show_flag = 1 and area1 =? and status = 1 group by category_top_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // country fills the only placeholder, compared with area1, with no null branch.
    _statement.bindString(_argIndex, country);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        // Runs on Room's executor after the value was bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // One entry per group; no matching rows gives an empty list.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // With one selected column it is read at position 0 rather than by name. A NULL
            // category_top_id forms its own group and arrives as a null Integer, so callers that
            // unbox the items must allow for it.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            // Added whether null or not, so the list size equals the number of groups.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same grouping as getMediaIds without the area1 condition, so category_top_id values from every
  // area1 are merged into one distinct list.
  @Override
  public Object getMediaIdsAll(final Continuation<? super List<Integer>> $completion) {
    // No placeholders; only show_flag and status restrict the rows before grouping.
    final String _sql = "SELECT category_top_id from news_media where show_flag = 1 and status = 1 group by category_top_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        // Runs on Room's executor; nothing was bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // One entry per distinct category_top_id; an empty table gives an empty list.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // Position 0 is the only column; a NULL group value becomes a null Integer.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Adds a language condition in front of getMediaByCountry's area3 and area2 filter. The
  // placeholders run language, area3, area2 while the parameters run planet, country, language, so
  // language is bound first. Like getMediaByCountry, show_flag is not checked.
  @Override
  public Object getMediaByFilters(final String planet, final String country,
      final String language, final Continuation<? super List<NewsMedia>> $completion) {
    // Three placeholders; the parentheses keep the OR limited to the area3 test, so language,
    // area2 and status apply to every returned row.
    final String _sql = "SELECT * FROM news_media WHERE language=? and (area3= ? or area3 = '') and area2 =? and status = 1 order by recommend_order_num desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Only planet and country get a null branch; language is bound with bindString as given.
    _statement.bindString(_argIndex, language);
    _argIndex = 2;
    // A null planet binds SQL NULL, leaving only rows with area3 '' able to match.
    if (planet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, planet);
    }
    _argIndex = 3;
    // A null country binds NULL, and area2 = NULL is never true, so the list comes back empty.
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Runs on Room's executor after all three values were bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Sized from the row count; an empty result gives an empty list.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            // language is filtered with =, so no returned row holds NULL here and each equals the
            // bound language.
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Same constructor order as the other reads.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same conditions and order as getMediaByType, with the placeholders the other way round:
  // language first, then recommend. The parameter order matches the placeholders here. Example:
  // ("en", 2) returns the same list as getMediaByType(2, "en").
  @Override
  public Object getMediaByLanguageAndType(final String language, final int recommend,
      final Continuation<? super List<NewsMedia>> $completion) {
    // Two placeholders: language, recommend.
    final String _sql = "SELECT * FROM news_media WHERE language= ? and recommend= ? and show_flag = 1 and status = 1 order by recommend_order_num desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // language fills placeholder 1 with no null check.
    _statement.bindString(_argIndex, language);
    _argIndex = 2;
    // recommend fills placeholder 2.
    _statement.bindLong(_argIndex, recommend);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Runs on Room's executor after both values were bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // An empty list when nothing matches.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            // recommend is filtered, so each item's recommend equals the bound value.
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Same constructor order as the other reads.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Selects by language and category_top_id, sorted by order_num descending. mediaTopId is the
  // first parameter but is bound second because the SQL lists language first. Example:
  // getMediaByRank(5, "en") binds "en" to 1 and 5 to 2 and returns the same rows and order as
  // getMediaByCategoryAndLanguage(5, "en").
  @Override
  public Object getMediaByRank(final int mediaTopId, final String i18n,
      final Continuation<? super List<NewsMedia>> $completion) {
    // Two placeholders: language, category_top_id.
    final String _sql = "SELECT * FROM news_media WHERE language=? and category_top_id=? and show_flag = 1 and status = 1 order by order_num desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // i18n fills placeholder 1, compared with language, without a null check.
    _statement.bindString(_argIndex, i18n);
    _argIndex = 2;
    // mediaTopId fills placeholder 2, compared with category_top_id.
    _statement.bindLong(_argIndex, mediaTopId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Runs on Room's executor after both values were bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Sized from the row count; no matches gives an empty list.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            // category_top_id is filtered, so each item carries the bound mediaTopId.
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Same constructor order as the other reads.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Filters only by recommend plus the show_flag and status checks. There is no language or area
  // condition and no LIMIT or OFFSET, so the whole matching set comes back in one list sorted by
  // recommend_order_num descending.
  @Override
  public Object getMediaPage(final int recommend,
      final Continuation<? super List<NewsMedia>> $completion) {
    // One placeholder, for recommend.
    final String _sql = "SELECT * FROM news_media WHERE recommend= ? and show_flag = 1 and status = 1 order by recommend_order_num desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // recommend fills the only placeholder.
    _statement.bindLong(_argIndex, recommend);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Runs on Room's executor after the value was bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // One slot per matching row; since nothing limits the rows, the list can be as large as
          // the table.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            // recommend is filtered, so each item's recommend equals the bound value.
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Same constructor order as the other reads.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow rather than suspending. Collecting it runs the query, and Room reruns it and
  // emits a new list when news_media is changed through this database, so writes made by the
  // methods above can trigger new emissions. Rows need follow = 0, category_recommend = 1 and
  // status = 1; show_flag is not checked.
  @Override
  public Flow<List<NewsMedia>> observeMedia() {
    // No placeholders, so each run of the query uses the same fixed SQL.
    final String _sql = "SELECT * FROM news_media WHERE follow = 0 and category_recommend = 1 and status = 1 order by order_num desc";
    // Acquired once when observeMedia is called, not per emission; every run of the callable below
    // reuses this same query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what Room watches; writes to other tables do not rerun the query.
    // false means each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"news_media"}, new Callable<List<NewsMedia>>() {
      @Override
      public List<NewsMedia> call() throws Exception {
        // Each emission opens a fresh cursor on the shared query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
          final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
          final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
          final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
          final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // A fresh list for every emission; an emission with no matching rows carries an empty
          // list.
          final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsMedia _item;
            final int _tmpMediaId;
            _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpMediaName = null;
            } else {
              _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final int _tmpCategoryTopId;
            _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            final int _tmpRecommend;
            _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
            final int _tmpRecommendOrderNum;
            _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
            final int _tmpShowFlag;
            _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
            // The filter requires follow = 0, so this is 0 for each item; a row whose follow
            // changes away from 0 drops out of the next emission.
            final int _tmpFollow;
            _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final String _tmpInsertTime;
            if (_cursor.isNull(_cursorIndexOfInsertTime)) {
              _tmpInsertTime = null;
            } else {
              _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpProvince;
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmpProvince = null;
            } else {
              _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final int _tmpCategoryRecommend;
            _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            // Same constructor order as the other reads.
            _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpCountry,_tmpProvince,_tmpCity,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query is kept, because the same query runs again
          // on the next emission.
          _cursor.close();
        }
      }

      // The query goes back to the pool only when the garbage collector finalizes this callable,
      // since the callable needs it for as long as the Flow can rerun.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Routes by isFollow: true writes media through insertMedia, false writes it through updateAll
  // as a one-element array. Neither branch reads or changes the follow value of media, so whatever
  // follow value the object already holds is what gets stored.
  @Override
  public Object setMediaFollowed(final NewsMedia media, final boolean isFollow,
      final Continuation<? super Unit> $completion) {
    // COROUTINE_SUSPENDED is the marker a suspend call returns when it has not finished yet;
    // comparing by reference against this singleton separates a pending result from a finished
    // one.
    final CoroutineSingletons _suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    Object _result;
    if (isFollow) {
      // Goes through insertMedia, so the write gets the same begin/success/end transaction sequence as a plain insert.
      _result = insertMedia(media, $completion);
      // Any result other than the marker means insertMedia finished without suspending. That
      // result is replaced with Unit.INSTANCE so both branches hand back the same value. When the call did
      // suspend, the marker is returned unchanged so the caller suspends as well.
      if (_result != _suspended) {
        _result = Unit.INSTANCE;
      }
    } else {
      // The unfollow path goes through updateAll rather than any delete method, so the row is
      // written back instead of removed.
      _result = updateAll(new NewsMedia[]{media}, $completion);
      // Same mapping as in the follow branch: a finished result becomes Unit.INSTANCE and the marker
      // passes through untouched.
      if (_result != _suspended) {
        _result = Unit.INSTANCE;
      }
    }
    // Either Unit.INSTANCE or the suspension marker; no other value leaves this method.
    return _result;
  }

  // This is the only read here that runs on the calling thread and returns its list directly.
  // There is no CoroutinesRoom wrapper and no CancellationSignal, so the caller waits for the whole query.
  @Override
  public List<Integer> getSelectedIds() {
    // Selects only media_id, so each cursor row has a single column, read below at position 0.
    final String _sql = "SELECT media_id FROM news_media WHERE follow = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Kept ahead of the query. This method has no CoroutinesRoom wrapper around it, so this call is the only
    // step between entry and opening the cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No followed rows gives an empty list, not null.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL media_id would arrive as a null Integer, which the list type allows.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, after the cursor is closed, so the pooled query is returned even if
      // reading a row throws.
      _statement.release();
    }
  }
}
