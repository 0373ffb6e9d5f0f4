package app.dao;

public final class NewsMediaResetFollowAdapter extends c2.j0_2 {
      public NewsMediaResetFollowAdapter(c2.d0_2 database) {
        super(database);
      }

      @Override
      public final String c() {
        // There is no WHERE clause, so follow is cleared on every row in one statement.
        return "UPDATE news_media SET follow = 0";
      }
    }
