/*
 * Binds a MediaNews pair to an insert that replaces any row it conflicts with.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvodex.android.newstoday.model.MediaNews;

public final class MediaNewsInsertAdapter extends EntityInsertionAdapter<MediaNews> {
    @Override
    public final String createQuery() {
        // Both columns are taken straight from the entity with no nullif, so every value,
        // including 0, is stored as given. A row that breaks a uniqueness rule is replaced rather
        // than failing the batch.
        return "INSERT OR REPLACE INTO `media_news` (`news_id`,`media_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, MediaNews mediaNews) {
        statement.bindLong(1, mediaNews.getNewsId());
        statement.bindLong(2, mediaNews.getMediaId());
    }

    public MediaNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
