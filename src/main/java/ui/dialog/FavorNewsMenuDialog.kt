/*
 * Shows an action menu for one saved news item, which the caller supplies by setting favorNews
 * before showing the dialog. A tap on the root dismisses the menu. Share logs analytics, raises
 * the item's share count, notifies LikeShareView and opens the share screen. Delete does not
 * remove anything itself: it passes the item to the parent fragment as a fragment result and
 * closes. If favorNews is null, share still opens the share screen with null and delete sends a
 * bundle with a null entry.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import app.detail.cover.AnalyticsTracker
import app.detail.cover.openShareActivity
import app.detail.cover.setDebouncedClickListener
import app.mainevents.BaseBindingDialog
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.widget.LikeShareView
import databinding.FavorNewsMenuBinding

class FavorNewsMenuDialog : BaseBindingDialog<FavorNewsMenuBinding>() {
    var favorNews: News? = null
    override fun createBinding(): FavorNewsMenuBinding {
        return FavorNewsMenuBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {}

    override fun initListener() {
        binding?.apply {
            root::setDebouncedClickListener.invoke {
                dismissDialog()
            }
            // An empty listener makes this panel take its own taps, so they do not reach the
            // root's dismiss handler.
            rateLayout::setDebouncedClickListener.invoke { }
            menuShare::setDebouncedClickListener.invoke {
                AnalyticsTracker.logEvent(
                    "Me_Collection_Share_Click"
                )
                favorNews?.let {
                    AnalyticsTracker.logEvent(
                        "Share_Click",
                        "Loction",
                        "Me_Collection",
                        "NewsID",
                        "${it.newsId}",
                        "KeyWord",
                        it.reportKeyword
                    )
                    // The count is raised on the shared News object itself before
                    // notifyNewsChanged, so views bound to it can show the new value.
                    it.shareCount++
                    LikeShareView.notifyNewsChanged(it, false)
                }
                openShareActivity(requireContext(), favorNews)
                dismissDialog()
            }
            menuDelete::setDebouncedClickListener.invoke {
                AnalyticsTracker.logEvent(
                    "Me_Collection_Delete_Click"
                )
                // The parent's listener must read the item under this exact "favor_news" key.
                val bundle = Bundle().apply {
                    putParcelable("favor_news", favorNews)
                }
                // The parent fragment handles the delete. Its listener must be registered on
                // parentFragmentManager under this same request key, or the result is never
                // delivered.
                parentFragmentManager.setFragmentResult(
                    "favor_dialog_request_key",
                    bundle
                )
                dismissDialog()
            }
        }
    }
}
