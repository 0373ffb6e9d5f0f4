package app.config

import com.talvodex.android.newstoday.model.NewsSession

/** The analytics state of the current app session. */
object Analytics {
    @JvmStatic
    val session: NewsSession
        get() = NewsSession.instance
}
