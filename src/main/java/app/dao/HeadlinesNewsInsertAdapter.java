package app.dao;

import com.talvodex.android.newstoday.model.HeadlinesNews;

public final class HeadlinesNewsInsertAdapter extends c2.k_2 {
      public HeadlinesNewsInsertAdapter(c2.d0_2 database) {
        super(database);
      }

      @Override
      public final String c() {
        // nullif turns an id of 0 into NULL, so the table generates one. A nonzero id such as 7 is
        // written as given and replaces a conflicting row.
        return "INSERT OR REPLACE INTO `headlines_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public final void e(final i2.f_2 statement, final Object o) {
        HeadlinesNews entity = (HeadlinesNews) o;
        statement.e0(1, entity.getNewsId());
        statement.e0(2, entity.getId());
      }
    }
