package app.news.data

import android.util.Log

/**
 * Debug trace of the local database work.
 */
object AppDatabase {
    private const val TAG = "AppDatabase"

    @JvmStatic
    fun printString(msg: String) {
        Log.d(TAG, msg)
    }
}
