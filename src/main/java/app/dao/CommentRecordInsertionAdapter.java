/*
 * Supplies the SQL and argument binding that Room's EntityInsertionAdapter uses to write
 * CommentRecord rows. createQuery gives INSERT OR REPLACE, so a row that collides on a unique or
 * primary key replaces the old row instead of failing; bind fills the five placeholders in column
 * order.
 */
package app.dao;

import com.talvodex.android.newstoday.model.CommentRecord;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CommentRecordInsertionAdapter extends EntityInsertionAdapter {
  public CommentRecordInsertionAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `comment_record` (`news_id`,`recommend_id`,`reply_id`,`show`,`like`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    // Unchecked cast; any entity that is not a CommentRecord throws ClassCastException here.
    CommentRecord record = (CommentRecord) entity;
    statement.bindLong(1, record.getNewsId());
    statement.bindLong(2, record.getRecommendId());
    statement.bindLong(3, record.getReplyId());
    statement.bindLong(4, record.getShow());
    statement.bindLong(5, record.getLike());
  }
}
