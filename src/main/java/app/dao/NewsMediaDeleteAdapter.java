/*
 * Deletes the single news_media row picked by the media_id of the NewsMedia given to bind; no
 * other field of that object is used.
 */
package app.dao;

import com.talvodex.android.newstoday.model.NewsMedia;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NewsMediaDeleteAdapter extends EntityDeletionOrUpdateAdapter {
      public NewsMediaDeleteAdapter(RoomDatabase database) {
        super(database);
      }

      @Override
      public final String createQuery() {
        return "DELETE FROM `news_media` WHERE `media_id` = ?";
      }

      @Override
      public final void bind(final SupportSQLiteStatement stmt, final Object o) {
        // The cast throws ClassCastException if bind receives anything but a NewsMedia.
        stmt.bindLong(1, ((NewsMedia) o).getMediaId());
      }
    }
