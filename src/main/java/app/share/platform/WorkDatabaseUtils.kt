/*
 * Static helpers for three jobs: locating the work database file in the app's databases directory,
 * building a Bundle with a story's hashtag, and moving that database file into the directory given
 * by `WorkDatabasePathHelper`. The move also carries the `-journal`, `-shm` and `-wal` companion
 * files.
 */
package app.share.platform

import android.content.Context
import android.os.Bundle
import androidx.work.Logger
import androidx.work.impl.WorkDatabasePathHelper
import com.facebook.internal.Utility
import com.facebook.share.model.ShareStoryContent
import java.io.File
import java.util.Objects

object WorkDatabaseUtils {
    @JvmStatic
    fun getWorkDatabaseFile(context: Context): File {
        return context.getDatabasePath("androidx.work.workdb")
    }

    @JvmStatic
    fun hashtagBundle(shareStoryContent: ShareStoryContent): Bundle {
        val bundle = Bundle()
        // The key is written only when the hashtag is present and non-empty, so the Bundle may
        // come back empty.
        Utility.putNonEmptyString(bundle, "hashtag", shareStoryContent.shareHashtag?.hashtag)
        return bundle
    }

    /*
     * Moves the work database and its suffixed companion files from the
     * databases directory to the new database directory.
     */
    @JvmStatic
    fun migrateWorkDatabase(context: Context) {
        // Nothing happens unless the old file exists.
        if (getWorkDatabaseFile(context).exists()) {
            Objects.requireNonNull(Logger.get())
            val oldWorkDatabasePath =
                getWorkDatabaseFile(context)
            val workDatabasePathHelper = WorkDatabasePathHelper
            // Keeps the same file name and changes only the parent directory.
            val newWorkDatabasePath =
                File(workDatabasePathHelper.getDatabasePath(context).parentFile, "androidx.work.workdb")
            val schemeRefs = arrayOf("-journal", "-shm", "-wal")
            val set: MutableMap<File, File> = LinkedHashMap()
            for (schemeRef in schemeRefs) {
                val oldDatabasePart =
                    File(oldWorkDatabasePath.getPath() + schemeRef)
                val newDatabasePart =
                    File(newWorkDatabasePath.getPath() + schemeRef)
                set[oldDatabasePart] = newDatabasePart
            }
            // Added last, so in this `LinkedHashMap` the companion files are renamed before the
            // main file. For example, `…/androidx.work.workdb-wal` moves to `<new
            // dir>/androidx.work.workdb-wal`.
            set[oldWorkDatabasePath] = newWorkDatabasePath
            for ((key, value) in set) {
                if (key.exists()) {
                    // An existing target only triggers the logger call; the rename is still
                    // attempted.
                    if (value.exists()) {
                        Objects.requireNonNull(Logger.get())
                    }
                    // The Boolean result of `renameTo` is not checked.
                    key.renameTo(value)
                    Objects.requireNonNull(Logger.get())
                }
            }
        }
    }
}
