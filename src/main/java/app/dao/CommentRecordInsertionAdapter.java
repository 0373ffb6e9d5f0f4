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
  public final String c() {
    // With OR REPLACE, a row clashing on a unique key is replaced, not rejected. `like` is
    // backquoted because LIKE is an SQL keyword.
    return "INSERT OR REPLACE INTO `comment_record` (`news_id`,`recommend_id`,`reply_id`,`show`,`like`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void e(SupportSQLiteStatement statement, Object entity) {
    CommentRecord record = (CommentRecord) entity;
    // Indexes 1 to 5 follow the column list in c(). Reorder both together.
    statement.e0(1, record.getNewsId());
    statement.e0(2, record.getRecommendId());
    statement.e0(3, record.getReplyId());
    statement.e0(4, record.getShow());
    statement.e0(5, record.getLike());
  }
}
