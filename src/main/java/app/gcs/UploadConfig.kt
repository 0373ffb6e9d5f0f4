package app.gcs

import com.talvodex.android.newstoday.NewsApplication
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.coroutineScope
import log.LogConfig
import upload.UploadSettings

object UploadConfig {
    @JvmField
    var authToken: String? = null

    /** How many uploads run at the same time. */
    const val MAX_PARALLEL = 3

    //上传文件,先传gcs目录，再传单文件名称，形成目录
    @JvmStatic
    fun joinPath(path: String, filename1: String): String {
        // If either part is empty, path comes back unchanged, e.g. ("docs", "") gives "docs".
        if (!(path.length > 0 && filename1.length > 0)) return path
        // Adds one slash when neither side has one: ("docs", "a.png") gives "docs/a.png".
        var ss = if (path[path.length - 1] != '/' && filename1[0] != '/') {
            "${path}/$filename1"
        } else {
            path + filename1
        }
        return ss
    }

    /** The SHA-256 of the file's bytes, as lower-case hex. */
    @JvmStatic
    fun getFileSHA256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Uploads the files (Triple<file, file key, name>) into folder; the map from each file's
     * absolute path to its key and its uploaded address ("" when the upload failed).
     */
    suspend fun uploadFiles(files: List<Triple<File, String, String>>, folder: String): HashMap<String, Pair<String, String>> =
        coroutineScope { with(UploadFilesJob(files, folder)) { upload() } }

    /**
     * Runs once, on first access to UploadConfig.
     */
    init {
        val appContext = NewsApplication.getAppContext()
        UploadSettings.appPackage = appContext.packageName
        UploadSettings.tag = "up_load"
        synchronized(LogConfig::class.java) {
            LogConfig.level = 4
        }
    }

}
