/*
 * Overwrites an existing news_media row with every field of a NewsMedia, finding the row by the
 * object's media_id. bind fills the same 22 columns as the insert adapter and then adds the key
 * for the WHERE clause.
 */
package app.dao;

import com.talvodex.android.newstoday.model.NewsMedia;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NewsMediaUpdateAdapter extends EntityDeletionOrUpdateAdapter {
      public NewsMediaUpdateAdapter(RoomDatabase database) {
        super(database);
      }

      @Override
      public final String createQuery() {
        // With OR REPLACE, if the new values clash with another row's unique key, SQLite deletes
        // that other row and the update still goes through. The last placeholder belongs to WHERE,
        // not to SET.
        return "UPDATE OR REPLACE `news_media` SET `media_id` = ?,`name` = ?,`category_top_id` = ?,`category_id` = ?,`icon_url` = ?,`home_url` = ?,`about` = ?,`contact` = ?,`order_num` = ?,`recommend` = ?,`recommend_order_num` = ?,`show_flag` = ?,`follow` = ?,`locale` = ?,`insert_time` = ?,`area1` = ?,`area2` = ?,`area3` = ?,`category_recommend` = ?,`status` = ?,`sequence` = ?,`language` = ? WHERE `media_id` = ?";
      }

      /**
       * Indexes 1 to 22 are bound exactly as in the insert adapter, strings through the null check
       * and numbers through bindLong; index 23 is the row key.
       */
      @Override
      public final void bind(SupportSQLiteStatement stmt, Object o) {
        NewsMedia entity = (NewsMedia) o;
        // media_id is bound here to set the column and again at index 23 to select the row. Both
        // come from the same getter, so this statement never changes a row's key.
        stmt.bindLong(1, entity.getMediaId());
        if (entity.getMediaName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getMediaName());
        }
        stmt.bindLong(3, entity.getCategoryTopId());
        stmt.bindLong(4, entity.getCategoryId());
        if (entity.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getIconUrl());
        }
        if (entity.getHomeUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getHomeUrl());
        }
        if (entity.getAbout() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getAbout());
        }
        if (entity.getContact() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getContact());
        }
        stmt.bindLong(9, entity.getOrderNum());
        stmt.bindLong(10, entity.getRecommend());
        stmt.bindLong(11, entity.getRecommendOrderNum());
        stmt.bindLong(12, entity.getShowFlag());
        stmt.bindLong(13, entity.getFollow());
        if (entity.getLocale() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getLocale());
        }
        if (entity.getInsertTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getInsertTime());
        }
        // area1, area2 and area3 take getCountry, getProvince and getCity, matching the insert
        // adapter.
        if (entity.getCountry() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getCountry());
        }
        if (entity.getProvince() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getProvince());
        }
        if (entity.getCity() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getCity());
        }
        stmt.bindLong(19, entity.getCategoryRecommend());
        stmt.bindLong(20, entity.getStatus());
        stmt.bindLong(21, entity.getSequence());
        if (entity.getLanguage() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getLanguage());
        }
        // Selects the row to update. For a NewsMedia with media id 7 and a null about, index 7
        // gets NULL and WHERE media_id = 7 picks the row; if no row has that id, nothing is
        // updated.
        stmt.bindLong(23, entity.getMediaId());
      }
    }
