/*
 * Shows a small menu of three actions for one news item: not interested, fake news, and a custom
 * report. Each action may log an analytics event that depends on the item's objType, hands the
 * item on, and then dismisses the dialog. The caller sets news, fromSource and hostFragmentManager
 * before the user taps. With news null, the first two actions only log or dismiss. The custom
 * report needs hostFragmentManager, or it only dismisses.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.detail.cover.AnalyticsTracker
import app.detail.cover.setDebouncedClickListener
import app.mainevents.BaseBindingDialog
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.widget.LikeShareView
import databinding.DialogNewsReportBinding

class NewsReportDialog : BaseBindingDialog<DialogNewsReportBinding>() {


    var news: News? = null


    var fromSource = ""

    override fun createBinding(): ViewBinding {
        return DialogNewsReportBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * A new CustomReportDialogFragment is made for each dialog instance, and it is only reached
     * through the custom-report action.
     */
    var reportHelper = CustomReportDialogFragment()
    var hostFragmentManager: FragmentManager? = null

    override fun initView() {
        // With news null, the safe call gives null, which is not equal to true, so the fake-news
        // option stays visible.
        if (news?.isNewsDiscuss() == true) {
            binding?.actionFakeNews?.visibility = View.GONE
        }
    }

    override fun initListener() {
        binding?.let {
            it.actionNoInterested.setDebouncedClickListener {
                news?.run {
                    // Post and any unlisted type log nothing here, but sendUninterest below still
                    // runs for every non-null news.
                    when (objType) {
                        ObjTypeEnum.New.type -> {
                            AnalyticsTracker.logEvent("Sum_NoneInterested_NoneInterested_Click", "From", fromSource)
                        }
                        ObjTypeEnum.Post.type -> {

                        }
                        // Discuss items log the fixed source "Election_Post" instead of
                        // fromSource.
                        ObjTypeEnum.Discuss.type -> {
                            AnalyticsTracker.logEvent(
                                    "Sum_NoneInterested_NoneInterested_Click",
                                    "From",
                                    "Election_Post"
                            )
                        }
                    }
                    LikeShareView.sendUninterest(this)
                }
                dismissDialog()
            }
            it.actionFakeNews.setDebouncedClickListener {
                // Logged before the null check, so the event fires even when news is null and
                // nothing is sent.
                AnalyticsTracker.logEvent("Sum_NoneInterested_FailNews_Click", "From", fromSource)
                news?.run {
                    LikeShareView.sendFakeNews(this)
                }

                dismissDialog()
            }
            it.actionCustomReport.setDebouncedClickListener {
                // Discuss resolves to "Election_Post" and every other type resolves to fromSource.
                // For example, a Discuss item with fromSource "Feed" passes "Election_Post", and a
                // New item passes "Feed".
                var source = ""

                news?.run {
                    when (objType) {
                        ObjTypeEnum.New.type -> {
                            AnalyticsTracker.logEvent("Sum_NoneInterested_Others_Click", "From", fromSource)
                            source = fromSource
                        }
                        ObjTypeEnum.Post.type -> {
                            source = fromSource
                        }
                        ObjTypeEnum.Discuss.type -> {
                            AnalyticsTracker.logEvent(
                                    "Sum_NoneInterested_Others_Click",
                                    "From",
                                    "Election_Post"
                            )
                            source = "Election_Post"
                        }
                        else -> {
                            source = fromSource
                        }
                    }
                    if (source.isNullOrEmpty()) {
                        source = fromSource
                    }
                } ?: run {
                    source = fromSource
                }

                hostFragmentManager?.let {
                    // A null news passes id 0L to the report helper.
                    reportHelper.showReport(it, source, news?.newsId ?: 0L)
                }
                dismissDialog()
            }

            it.root.setDebouncedClickListener {
                dismissDialog()
            }
        }
    }
}
