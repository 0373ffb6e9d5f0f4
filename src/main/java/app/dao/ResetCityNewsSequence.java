package app.dao;

import c2.d0_2;
import c2.j0_2;

public final class ResetCityNewsSequence extends j0_2 {
  public ResetCityNewsSequence(d0_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // sqlite_sequence holds the last AUTOINCREMENT value per table. Once seq is 0, an empty
    // city_news restarts ids at 1. If rows remain, new ids still continue after the largest
    // existing one. If there is no city_news entry, nothing changes.
    final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='city_news'";
    return _query;
  }
}
