package app.dao;

import com.talvodex.android.newstoday.model.NewsMedia;

public final class NewsMediaDeleteAdapter extends c2.j_2 {
      public NewsMediaDeleteAdapter(c2.d0_2 database) {
        super(database);
      }

      @Override
      public final String c() {
        return "DELETE FROM `news_media` WHERE `media_id` = ?";
      }

      @Override
      public final void e(final i2.f_2 stmt, final Object o) {
        // Only media_id is bound, so a NewsMedia with just its media_id set is enough to delete
        // the matching row.
        stmt.e0(1, ((NewsMedia) o).getMediaId());
      }
    }
