package app.news.data

import android.util.Log
import app.detail.cover.AppDispatchers
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import kotlinx.coroutines.launch

/**
 * Debug trace of the local database work, and emptying the news database.
 */
object AppDatabase {
    private const val TAG = "AppDatabase"

    /** Closes the news database; the next query opens it again. */
    @JvmStatic
    fun closeDatabase() {
        NewsDb.closeInstance()
    }

    /** Empties every table of the news database; call it off the main thread. */
    @JvmStatic
    fun resetDatabase() {
        NewsDb.getInstance(NewsApplication.getInstance()).clearAllTables()
    }

    /** Empties every table of the news database (off the main thread). */
    @JvmStatic
    fun clear() {
        AppDispatchers.appScope.launch {
            NewsDb.getInstance(NewsApplication.getInstance()).clearAllTables()
        }
    }

    @JvmStatic
    fun printString(msg: String) {
        Log.d(TAG, msg)
    }
}
