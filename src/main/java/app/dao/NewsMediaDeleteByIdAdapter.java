package app.dao;

public final class NewsMediaDeleteByIdAdapter extends c2.j0_2 {
      public NewsMediaDeleteByIdAdapter(c2.d0_2 database) {
        super(database);
      }

      @Override
      public final String c() {
        // The single placeholder is the media_id. If no row matches, nothing is deleted.
        return "DELETE FROM news_media WHERE media_id =?";
      }
    }
