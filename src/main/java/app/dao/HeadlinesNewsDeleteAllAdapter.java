package app.dao;

public final class HeadlinesNewsDeleteAllAdapter extends c2.j0_2 {
      public HeadlinesNewsDeleteAllAdapter(c2.d0_2 database) {
        super(database);
      }

      @Override
      public final String c() {
        // Removes every row but leaves sqlite_sequence untouched, so generated ids keep climbing.
        return "DELETE FROM headlines_news";
      }
    }
