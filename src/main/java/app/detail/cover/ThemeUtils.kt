package app.detail.cover

import android.content.Context
import android.content.res.Configuration
import com.talvodex.android.newstoday.NewsApplication

/**
 * Text colours for the app's custom notification layouts. Their layouts carry dark text for a
 * light shade; while the system is in night mode the shade is dark, so the notification text
 * colours of the system theme are used instead.
 */
object ThemeUtils {

    /** True while the system UI is in night mode. */
    @JvmStatic
    fun useCustomTextColor(): Boolean {
        val uiMode = NewsApplication.getAppContext().resources.configuration.uiMode
        return uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /** The title and content colours of the system's notification text styles. */
    @JvmStatic
    fun from(context: Context): TextColors = TextColors(
        resolveTextColor(context, androidx.core.R.style.TextAppearance_Compat_Notification_Title),
        resolveTextColor(context, androidx.core.R.style.TextAppearance_Compat_Notification_Line2)
    )

    private fun resolveTextColor(context: Context, style: Int): Int {
        val a = context.obtainStyledAttributes(style, intArrayOf(android.R.attr.textColor))
        try {
            return a.getColor(0, 0)
        } finally {
            a.recycle()
        }
    }

    class TextColors(val primaryTextColor: Int, val secondaryTextColor: Int)
}
