package app.gcs

import androidx.fragment.app.j0_2
import com.talvodex.android.newstoday.NewsApplication
import log.LogConfig
import upload.UploadSettings

object UploadConfig {
    @JvmField
    var authToken: String? = null

    //上传文件,先传gcs目录，再传单文件名称，形成目录
    @JvmStatic
    fun joinPath(path: String, filename1: String): String {
        // If either part is empty, path comes back unchanged, e.g. ("docs", "") gives "docs".
        if (!(path.length > 0 && filename1.length > 0)) return path
        // Adds one slash when neither side has one: ("docs", "a.png") gives "docs/a.png".
        var ss = if (path[path.length - 1] != '/' && filename1[0] != '/') {
            "${path}/$filename1"
        } else {
            j0_2.b(path, filename1)
        }
        return ss
    }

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
