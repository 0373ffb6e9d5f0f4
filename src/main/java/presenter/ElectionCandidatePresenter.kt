package presenter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.talvodex.android.newstoday.R
import ui.widget.CommonEmptyView

/** Shows the "no data" placeholder over the candidate screen when no candidate could be loaded. */
class ElectionCandidatePresenter(private val activity: Activity) {
    private var emptyView: CommonEmptyView? = null

    fun show(root: View) {
        val view = emptyView ?: CommonEmptyView(activity).apply {
            setTipTxt(R.string.App_NoData)
            attachTo(root as? ViewGroup)
            emptyView = this
        }
        view.visibility = View.VISIBLE
    }
}
