/*
 * Writes NewsMedia objects into news_media, replacing any stored row that clashes on a key. bind
 * copies each field into the placeholder whose position matches the column list.
 */
package app.dao;

import com.talvodex.android.newstoday.model.NewsMedia;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NewsMediaInsertAdapter extends EntityInsertionAdapter {
      public NewsMediaInsertAdapter(RoomDatabase database) {
        super(database);
      }

      @Override
      public final String createQuery() {
        // Columns and placeholders pair up by position, media_id first and language last. Adding a
        // column therefore means adding a placeholder and a bind call at the same index.
        return "INSERT OR REPLACE INTO `news_media` (`media_id`,`name`,`category_top_id`,`category_id`,`icon_url`,`home_url`,`about`,`contact`,`order_num`,`recommend`,`recommend_order_num`,`show_flag`,`follow`,`locale`,`insert_time`,`area1`,`area2`,`area3`,`category_recommend`,`status`,`sequence`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      /**
       * Indexes are 1-based. Numeric getters go straight to bindLong. Each String getter is
       * checked first, because bindString does not accept null and a missing value has to go
       * through bindNull.
       */
      @Override
      public final void bind(SupportSQLiteStatement stmt, Object o) {
        NewsMedia entity = (NewsMedia) o;
        stmt.bindLong(1, entity.getMediaId());
        // The name column is filled from getMediaName.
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
        // order_num, recommend, recommend_order_num, show_flag and follow are bound as longs with
        // no null handling.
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
        // insert_time is stored as whatever text getInsertTime returns; nothing here formats or
        // parses it.
        if (entity.getInsertTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getInsertTime());
        }
        // area1, area2 and area3 are filled from getCountry, getProvince and getCity, in that
        // order.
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
        // category_recommend, status and sequence fill indexes 19 to 21. status is the value the
        // inactive-row delete compares with 1.
        stmt.bindLong(19, entity.getCategoryRecommend());
        stmt.bindLong(20, entity.getStatus());
        stmt.bindLong(21, entity.getSequence());
        // language is the 22nd and last placeholder. For a media with a null language, index 22
        // receives NULL.
        if (entity.getLanguage() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getLanguage());
        }
      }
    }
