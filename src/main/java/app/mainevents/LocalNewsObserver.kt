/*
 * Opens the emitted news with source Local only while the local fragment is current; a null news
 * there fails the non-null assertion.
 */
package app.mainevents

import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.MainActivity
import app.ui.callbacks.LocalFragment

class LocalNewsObserver(private val activity: MainActivity) :
    (Any?) -> Unit by {
        val news = it as News?
        if (activity.currentFragmentName == LocalFragment::class.java.name) {
            MainActivity.openFromTab(activity, news!!, "Local")
        }
    }
