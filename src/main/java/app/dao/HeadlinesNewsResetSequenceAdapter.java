package app.dao;

public final class HeadlinesNewsResetSequenceAdapter extends c2.j0_2 {
      public HeadlinesNewsResetSequenceAdapter(c2.d0_2 database) {
        super(database);
      }

      @Override
      public final String c() {
        // Touches only the counter row named headlines_news. Once the table is empty, the next
        // generated id starts from 1.
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='headlines_news'";
      }
    }
