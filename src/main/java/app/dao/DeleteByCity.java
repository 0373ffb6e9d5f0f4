package app.dao;

import c2.d0_2;
import c2.j0_2;

public final class DeleteByCity extends j0_2 {
  public DeleteByCity(d0_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // Only exact city_name matches are removed. A NULL binding matches no row.
    final String _query = "DELETE FROM city_news WHERE city_name =?";
    return _query;
  }
}
