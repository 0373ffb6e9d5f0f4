package app.share.platform

import android.content.Context
import android.os.Bundle
import com.facebook.internal.p0_2
import e9.d_2
import java.io.File
import java.util.Objects
import workdatabase.WorkConstants
import workdatabase.WorkDatabasePaths

object WorkDatabaseUtils {
    @JvmStatic
    fun getWorkDatabaseFile(context: Context): File {
        return context.getDatabasePath("androidx.work.workdb")
    }

    @JvmStatic
    fun hashtagBundle(shareStoryContent: d_2): Bundle {
        val bundle = Bundle()
        p0_2.N(bundle, "hashtag", shareStoryContent.h?.c)
        return bundle
    }

    /*
     * Moves the work database and its suffixed companion files from the
     * databases directory to the new database directory.
     */
    @JvmStatic
    fun migrateWorkDatabase(context: Context) {
        // Nothing to migrate when the old database file is absent.
        if (getWorkDatabaseFile(context).exists()) {
            Objects.requireNonNull(y2.g.c())
            val oldWorkDatabasePath =
                getWorkDatabaseFile(context)
            val workDatabasePathHelper = WorkDatabasePaths.instance
            val newWorkDatabasePath =
                File(workDatabasePathHelper.noBackupDir(context), "androidx.work.workdb")
            val schemeRefs = WorkConstants.SUFFIXES
            // Insertion order matters: the suffixed companion files are moved first and the main
            // database file last.
            val set: MutableMap<File, File> = LinkedHashMap()
            for (schemeRef in schemeRefs) {
                val oldDatabasePart =
                    File(oldWorkDatabasePath.getPath() + schemeRef)
                val newDatabasePart =
                    File(newWorkDatabasePath.getPath() + schemeRef)
                set[oldDatabasePart] = newDatabasePart
            }
            set[oldWorkDatabasePath] = newWorkDatabasePath
            for ((key, value) in set) {
                // Only files that exist are moved. Each one keeps its suffix under the new path.
                if (key.exists()) {
                    if (value.exists()) {
                        Objects.requireNonNull(y2.g.c())
                    }
                    key.renameTo(value)
                    Objects.requireNonNull(y2.g.c())
                }
            }
        }
    }
}
