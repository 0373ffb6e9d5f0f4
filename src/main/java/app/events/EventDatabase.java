/*
 * Stores event strings in the SQLite table events, which has the columns _id and event. Each
 * public method is synchronized, opens the database through the helper, and works on the inherited
 * db field only when isOpen is true. Errors are logged and become -1, an empty or partial list, or
 * an abandoned delete, instead of being thrown. The table is created by EventReporter.init, not in
 * onCreate.
 */
package app.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.db.DatabaseHelper;
import app.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EventDatabase extends DatabaseHelper {

    /**
     * Shared instance, created lazily by EventReporter.init while it holds the lock on
     * EventDatabase.class.
     */
    public static EventDatabase instance; // NOTE static保留单例
    public EventDatabase(Context context) {
        super(context);
    }

    /**
     * Returns the new row id from insert, or -1 for a null event, a closed database or any
     * throwable.
     */
    public final synchronized long saveEvent(String event) {
        if (event != null) {
            try {
                getWritableDatabase();       // NOTE 1. open
                if (isOpen()) {         // NOTE  2. check
                    ContentValues values = new ContentValues(4);
                    values.put("event", event);
                    return db.insert("events", null, values);    // NOTE  3. insert
                }
            } catch (Throwable th) {
                Logger.error("Exception while saving events: ", th);
            }
        }
        return -1;
    }

    /**
     * Deletes inside one transaction and skips null records. A record with row id 0 is matched by
     * its text, which removes every row that holds the same event string.
     */
    public final synchronized void deleteEvents(Collection<EventRecord> reportEvents) {
        boolean inTransaction = false;
        try {
            // A null collection throws here, before the database is touched, and the exception is
            // caught below.
            reportEvents.size();
            getWritableDatabase(); // NOTE 1. open
            if (isOpen()) {
                db.beginTransaction();
                inTransaction = true;
                // NOTE 2. delete:
                for (EventRecord r : reportEvents) {
                    if (r != null) {
                        if (r.rowId != 0)   db.delete("events", "_id=?", new String[]{String.valueOf(r.rowId)});
                        else                db.delete("events", "event=?", new String[]{r.eventName});

                    }
                }
                db.setTransactionSuccessful();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.error("Exception while clear events: ", th);
        } finally {
            // endTransaction runs only after beginTransaction succeeded; if a delete threw,
            // setTransactionSuccessful was skipped, so the whole batch rolls back.
            if (inTransaction) {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns every row whose event text is non-empty; rows read before an error are still
     * returned, and a database that is not open gives an empty list.
     */
    public final synchronized List<EventRecord> loadEvents() {
        Cursor cursor = null;
        List<EventRecord> events = new ArrayList<EventRecord>();
        try {
            getReadableDatabase(); // NOTE 1. open
            if (isOpen()) { // NOTE 2. check
                Logger.debug("loadEvents start...");
                cursor = db.query("events", null, null, null, null, null, null); // NOTE 3. query
                if (cursor.getCount() > 0) {
                    Logger.debug("cursor.getCount() > 0");
                    String event;
                    long rowId;
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        event = cursor.getString(cursor.getColumnIndex("event"));
                        if (!TextUtils.isEmpty(event)) {
                            rowId = cursor.getLong(cursor.getColumnIndex("_id"));
                            events.add(new EventRecord(rowId, event));
                        }
                    }
                    cursor.close();
                }
            }
        } catch (Throwable th) {
            Logger.error("Exception while loading events: ", th);
        } finally {
            // Closes the cursor on the paths that skip the close above: zero rows, or an exception
            // in the middle of the loop.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return events;
    }


    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        this.db = sQLiteDatabase;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i,
                                int i2) {
        // The table is dropped but not recreated here; the next EventReporter.init recreates it
        // with CREATE TABLE IF NOT EXISTS.
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "events");
        this.db = sQLiteDatabase;
    }
}
