package app.dao;

public final class NewsMediaDeleteAllAdapter extends c2.j0_2 {
      public NewsMediaDeleteAllAdapter(c2.d0_2 db) {
        super(db);
      }

      @Override
      public final String c() {
        // There is no WHERE clause, so every media row is removed at once.
        return "DELETE FROM news_media";
      }
    }
