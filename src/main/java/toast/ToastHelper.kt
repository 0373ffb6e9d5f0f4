/*
 * Resource ids are turned into text through the application first; all text then goes to the
 * current strategy, which does the showing.
 */
package toast

import android.app.Application
import com.talvodex.android.newstoday.NewsApplication

/** The app's toast entry point. */
object ToastHelper {
    val application: Application
        get() = NewsApplication.INSTANCE

    /**
     * Can be swapped, or given a style that places each toast.
     */
    var strategy: ToastStrategy = ToastStrategy()

    fun showRes(resId: Int) {
        showText(application.getText(resId))
    }

    fun showText(text: CharSequence) {
        strategy.show(text)
    }
}
