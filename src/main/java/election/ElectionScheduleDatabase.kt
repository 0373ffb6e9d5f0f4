/*
 * Opens election_schedule.db at version 1 with a single table holding one row per subscribed date,
 * keyed by its id. It hands out one ElectionScheduleDao, bound to this helper, for every read and
 * write.
 */
package election

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.talvodex.android.newstoday.model.election.ElectionSchedule

/**
 * The election dates the reader subscribed to (one row per date), kept until their reminder has
 * been shown or the subscription is withdrawn.
 */
class ElectionScheduleDatabase(context: Context) :
    SQLiteOpenHelper(context.applicationContext, DB_NAME, null, 1) {

    /**
     * Created once with the helper, so every caller shares it and the helper's open connection.
     */
    private val dao = ElectionScheduleDao(this)

    fun electionScheduleDao(): ElectionScheduleDao = dao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE election_schedule (id INTEGER PRIMARY KEY, title TEXT NOT NULL, " +
                    "description TEXT NOT NULL, schedule_day TEXT NOT NULL, start_time INTEGER NOT NULL, " +
                    "end_time INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        const val DB_NAME = "election_schedule.db"
    }
}

/** Reads and writes the subscribed dates. */
class ElectionScheduleDao(private val helper: SQLiteOpenHelper) {

    /**
     * CONFLICT_REPLACE means subscribing to an id already stored overwrites its row instead of
     * failing. Null strings are stored as empty text because all three text columns are NOT NULL.
     */
    fun insert(schedule: ElectionSchedule) {
        val values = ContentValues().apply {
            put("id", schedule.id)
            put("title", schedule.title ?: "")
            put("description", schedule.desc ?: "")
            put("schedule_day", schedule.scheduleDay ?: "")
            put("start_time", schedule.startTime)
            put("end_time", schedule.endTime)
        }
        helper.writableDatabase.insertWithOnConflict("election_schedule", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getById(id: Int): ElectionSchedule? {
        // The selected column order fixes the indices read below: 0 is id, through 5 for end_time.
        helper.readableDatabase.rawQuery(
            "SELECT id, title, description, schedule_day, start_time, end_time FROM election_schedule WHERE id = ?",
            arrayOf(id.toString())
        ).use { c ->
            if (!c.moveToFirst()) {
                // No row with this id; use closes the cursor on this path as well.
                return null
            }
            return ElectionSchedule().apply {
                setId(c.getInt(0))
                title = c.getString(1)
                desc = c.getString(2)
                scheduleDay = c.getString(3)
                startTime = c.getLong(4)
                endTime = c.getLong(5)
            }
        }
    }

    fun delete(id: Int) {
        // Deleting an id with no row changes nothing and raises no error.
        helper.writableDatabase.delete("election_schedule", "id = ?", arrayOf(id.toString()))
    }
}
