package app.util

import android.content.Context
import java.io.File

/** Files of a post being written: they live in temp_post_cache under the app's cache dir. */
object Logger {
    /** A new empty file of that name in temp_post_cache (an old one of the name is replaced). */
    @JvmStatic
    fun createFile(context: Context, fileName: String): File {
        val dir = File(context.cacheDir, "temp_post_cache")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, fileName)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        return file
    }
}
