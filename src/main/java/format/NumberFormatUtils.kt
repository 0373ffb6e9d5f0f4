package format

import android.content.Context
import android.text.format.DateUtils
import java.util.Locale

/** Short forms of counts: 999, 1.2K, 3.4M. */
object NumberFormatUtils {
    @JvmStatic
    fun format(count: Int): String = format(count.toLong())

    @JvmStatic
    fun format(count: Long): String = when {
        count < 1000L -> count.toString()
        count < 1000_000L -> shorten(count / 1000.0, "K")
        else -> shorten(count / 1000_000.0, "M")
    }

    /** A past moment (ms) told relative to now: "5 minutes ago", "Yesterday", a date further back. */
    @JvmStatic
    fun formatTime(context: Context, timeMs: Long): String =
        DateUtils.getRelativeTimeSpanString(timeMs, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    /** One decimal, without a trailing ".0": 1.0 gives "1K", 1.25 gives "1.2K". */
    private fun shorten(value: Double, unit: String): String {
        val text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10)
        return (if (text.endsWith(".0")) text.dropLast(2) else text) + unit
    }
}
