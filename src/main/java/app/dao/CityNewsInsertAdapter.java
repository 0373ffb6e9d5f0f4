package app.dao;

import com.talvodex.android.newstoday.model.CityNews;

import c2.d0_2;
import c2.k_2;
import i2.f_2;

public final class CityNewsInsertAdapter extends k_2 {
  public CityNewsInsertAdapter(d0_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // OR REPLACE replaces a row that collides on a unique key instead of failing. nullif writes an
    // id of 0 as NULL, while any other id, e.g. 5, is written as 5.
    return "INSERT OR REPLACE INTO `city_news` (`news_id`,`city_name`,`id`) VALUES (?,?,nullif(?, 0))";
  }

  @Override
  public final void e(f_2 statement, Object o) {
    final CityNews entity = (CityNews) o;
    statement.e0(1, entity.getNewsId());
    // Bind indices 1–3 follow the column order in c(). Changing one without the other shifts
    // values into the wrong column.
    if (entity.getCityName() == null) {
      statement.o0(2);
    } else {
      statement.U(2, entity.getCityName());
    }
    statement.e0(3, entity.getId());
  }
}
