/*
 * Appends recommended news to the end of the detail list. It copies the host's extraParagraphs and
 * puts an ad after every fourth one. It then adds each incoming item that is not already shown,
 * keeping the same four-item ad rhythm, and submits the combined list to the adapter. Ads
 * alternate between AdSmallItem and AdItem by a running counter. They are left out for VIP users
 * or when the keyguard check reports locked. The first appended item becomes previousNews if none
 * is set yet.
 */
package app.newsdetail


import device.ScreenLockUtils
import android.app.KeyguardManager
import androidx.viewbinding.ViewBinding
import app.election.holder.ParamUtils
import app.news.api.UserSession
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.model.ParagraphModel
import com.talvodex.android.newstoday.ui.news.detail.BaseNewsDetailFragment

class RecommendListHandler(
    private val detailHost: BaseNewsDetailFragment<ViewBinding>
) : Function1<List<News>, Unit> {
    /** Recommended topic news appended to list end */
    override fun invoke(recommendList: List<News>) {
        // An empty recommendation list or a missing adapter leaves the shown list untouched.
        if (recommendList.isNotEmpty() && detailHost.adapter != null) {
            var currentIndex = 0
            var adCount = 0
            val temList = arrayListOf<ParagraphModel>()
            // The host receives temList while it is still empty; that same list object is filled
            // and submitted to the adapter at the end.
            detailHost.showParagraphs(temList)
            val originIique =
                ArrayList<ParagraphModel>()
            // Ids of recommendations already in extraParagraphs, common or hot-comment, used below
            // to drop duplicates from the incoming list.
            val originRecommend = ArrayList<Long>()
            var recommendCount = 0
            detailHost.extraParagraphs.forEachIndexed { index, item ->
                recommendCount = index + 1
                originIique.add(item)
                if (item is ParagraphModel.RecommendCommonNews) {
                    originRecommend.add(item.news.newsId)
                }
                if (item is ParagraphModel.RecommendHotCommentNews) {
                    originRecommend.add(item.news.newsId)
                }
                // recommendCount is the 1-based position, so ads follow items 4, 8, 12; an even
                // adCount gives AdSmallItem and an odd one gives AdItem.
                if (!isVipOrScreenLocked() && recommendCount % 4 == 0) {
                    if (adCount % 2 == 0) {
                        originIique.add(
                            ParagraphModel.AdSmallItem(
                                ParamUtils.buildAdId(
                                    "NewsDetails_followup_",
                                    adCount
                                )
                            )
                        )
                    } else {
                        originIique.add(
                            ParagraphModel.AdItem(
                                ParamUtils.buildAdId(
                                    "NewsDetails_followup_",
                                    adCount
                                )
                            )
                        )
                    }
                    adCount++
                }
            }

            // Resumes the rhythm after the existing items. With 6 extraParagraphs, currentIndex is
            // 2 and adCount is 1. The second new item brings currentIndex to 4, so an AdItem
            // follows it.
            currentIndex = detailHost.extraParagraphs.size % 4
            adCount = detailHost.extraParagraphs.size / 4
            for (item in recommendList.filter {
                !originRecommend.contains(it.newsId)
            }) {
                if (detailHost.previousNews == null) {
                    detailHost.previousNews = item
                }
                when {
                    // Posts are checked first, so a post with pushGroup 4 still becomes
                    // NorPostItem.
                    item.objType == ObjTypeEnum.Post.type -> {
                        item.getRealPostContent()
                        originIique.add(ParagraphModel.NorPostItem(item))
                    }
                    item.pushGroup == 4 -> {
                        originIique.add(ParagraphModel.RecommendHotCommentNews(item))
                    }
                    else -> {
                        originIique.add(ParagraphModel.RecommendCommonNews(item))
                    }
                }
                currentIndex += 1
                // The VIP and keyguard check is repeated for every candidate ad position rather
                // than once per call.
                if (!isVipOrScreenLocked() && currentIndex > 0 && currentIndex % 4 == 0) {
                    if (adCount % 2 == 0) {
                        originIique.add(
                            ParagraphModel.AdSmallItem(
                                ParamUtils.buildAdId(
                                    "NewsDetails_followup_",
                                    adCount
                                )
                            )
                        )
                    } else {
                        originIique.add(
                            ParagraphModel.AdItem(
                                ParamUtils.buildAdId(
                                    "NewsDetails_followup_",
                                    adCount
                                )
                            )
                        )
                    }
                    adCount++
                }

            }
            temList.addAll(temList.size, originIique)
            detailHost.adapter?.submitList(temList)
        }
    }

    /** True when no ad items may be inserted: VIP users or a positive keyguard check. */
    private fun isVipOrScreenLocked(): Boolean {
        val power = UserSession.getUserPower()
        // A null user power counts as non-VIP and falls through to the keyguard check.
        if (power != null && power.isVip) {
            return true
        }
        val systemService = NewsApplication.getInstance().getSystemService("keyguard") as KeyguardManager
        return ScreenLockUtils.isLocked(systemService)
    }
}
