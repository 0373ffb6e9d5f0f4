/*
 * Base for popup windows that records the activity's status bar color each time a show method
 * runs, before the popup appears. A DismissListener is attached at construction, and a subclass
 * may replace it with its own listener.
 */
package app.pop

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.detail.cover.NoticeManager2
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity

abstract class BasePopup(open val activity: FragmentActivity) :
    PopupWindow(activity) {

    var isReady = false
    var isDrawn = false
    var statusBarColor = 0
    var dataHolder: NoticeManager2? = null

    init {
        setOnDismissListener(DismissListener(this))
    }

    /**
     * Reads the window's current status bar color. When that color equals translucent20, every
     * activity other than WeatherDetailActivity stores c1 instead, so a WeatherDetailActivity
     * keeps translucent20.
     */
    fun saveStatusBarColor() {
        statusBarColor = activity.window.statusBarColor
        if (statusBarColor == activity.getColor(R.color.translucent20)) {
            if(activity !is WeatherDetailActivity){
                statusBarColor = activity.getColor(R.color.c1)
            }
        }
    }

    override fun showAsDropDown(anchor: View?) {
        saveStatusBarColor()
        super.showAsDropDown(anchor)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        saveStatusBarColor()
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * The three- and four-argument drop-down overloads are final, so subclasses cannot override
     * them and skip the color capture.
     */
    final override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        saveStatusBarColor()
        super.showAsDropDown(anchor, xoff, yoff)
    }

    final override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        saveStatusBarColor()
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }
}
