package app.detail.cover

import com.talvodex.android.newstoday.NewsApplication
import java.io.IOException

/**
 * The news categories shipped with the app (assets/local_category.json), read when no category
 * list has been cached yet. Null when the app ships none or it can't be read.
 */
object LocalCategoryJson {
    private const val FILE = "local_category.json"

    fun read(): String? {
        return try {
            NewsApplication.getContext().assets.open(FILE).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            null
        }
    }
}
