package app.dao;

public final class NewsMediaUpdateFollowAdapter extends c2.j0_2 {
      public NewsMediaUpdateFollowAdapter(c2.d0_2 database) {
        super(database);
      }

      @Override
      public final String c() {
        // The placeholders are, in order, follow, insert_time and media_id. An unknown media_id
        // changes nothing.
        return "UPDATE news_media SET follow = ?, insert_time =? WHERE media_id = ?";
      }
    }
