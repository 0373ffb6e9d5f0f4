package util

import android.content.Context
import com.talvodex.android.newstoday.core.eventbus.RestartAppCommand
import eventbus.postEvent

/** Tells the open screens that the country or language changed, so they restart in it. */
object MessageEventHelper {
    fun notifyChanged(context: Context) {
        postEvent(RestartAppCommand())
    }
}
