package views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.talvodex.android.newstoday.R
import ui.widget.CommonEmptyView

/**
 * The "network error, tap to retry" state laid over a screen. It stays hidden until [show]; a tap
 * on the tip hides it and calls the listener given to [setOnMenuItemClick].
 */
class MenuPopup(context: Context) {
    private val view = CommonEmptyView(context).apply {
        setTipTxt(R.string.App_NetWorkError)
        visibility = View.GONE
    }

    fun attachTo(parent: ViewGroup?) {
        view.attachTo(parent)
    }

    fun setOnMenuItemClick(onClick: () -> Unit) {
        view.showTip(R.string.App_Retry, R.drawable.no_news) {
            hide()
            onClick()
        }
    }

    fun show() {
        view.visibility = View.VISIBLE
    }

    fun hide() {
        view.visibility = View.GONE
    }
}
