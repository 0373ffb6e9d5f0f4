package app.dao;

public final class NewsMediaDeleteInactiveAdapter extends c2.j0_2 {
      public NewsMediaDeleteInactiveAdapter(c2.d0_2 db) {
        super(db);
      }

      @Override
      public final String c() {
        // Keeps only rows whose status is 1. A NULL status makes the comparison unknown, so those
        // rows are kept too.
        return "DELETE FROM news_media WHERE status != 1";
      }
    }
