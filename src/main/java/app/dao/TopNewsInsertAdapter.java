package app.dao;

import com.talvodex.android.newstoday.model.TopNews;

import c2.d0_2;
import c2.k_2;
import i2.f_2;

public final class TopNewsInsertAdapter extends k_2 {

  public TopNewsInsertAdapter(d0_2 database) {
      super(database);
  }

  @Override
  public final String c() {
    // nullif stores an id of 0 as NULL. A row colliding on a unique key is replaced rather than
    // rejected.
    return "INSERT OR REPLACE INTO `top_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
  }

  @Override
  public final void e(f_2 statement, Object o) {
    final TopNews entity = (TopNews) o;
    statement.e0(1, entity.getNewsId());
    // Index 2 binds the id. Index 1 is news_id, matching the column order in c().
    statement.e0(2, entity.getId());
  }
}
