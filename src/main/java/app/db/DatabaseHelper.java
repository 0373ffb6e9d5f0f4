package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * An SQLiteOpenHelper that keeps the database it last opened in {@link #db}, so subclasses open it
 * and then work on the field.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "events.db";
    public static final int DATABASE_VERSION = 1;

    public SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        db = super.getWritableDatabase();
        return db;
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        db = super.getReadableDatabase();
        return db;
    }

    public boolean isOpen() {
        return db != null && db.isOpen();
    }
}
