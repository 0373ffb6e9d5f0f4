/*
 * Binds a post from a News item into a list row. It fills in the publish time, an optional
 * location, an image area with a "+N" overflow label, subject chips, the content text and a
 * footer. The subject chips come from an inner adapter laid out by a FlexboxLayoutManager, and
 * their clicks report the SubjectResp through onClickLister. bind runs on each reuse of the
 * holder, replacing the chips and reattaching the row's click and touch listeners.
 */
package adapter.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.AnalyticsTracker
import app.detail.cover.setDebouncedClickListener
import app.ui.click.ClickEvent
import com.google.android.flexbox.FlexboxLayoutManager
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.rsp.SubjectResp
import databinding.NorPostBinding
import databinding.SubjectItemBinding

class NewsItemViewHolder(
    val context: Context, val binding: NorPostBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit,
    val compact: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val defaultType = 0
    }

    /**
     * The adapter is created lazily but read at once in init, so it exists from construction.
     */
    private val subjectAdapterHolder = lazy { SubjectAdapter() }

    init {
        val layoutManager = FlexboxLayoutManager(context)
        binding.subjectList.layoutManager = layoutManager
        binding.subjectList.adapter = subjectAdapterHolder.value
    }

    /**
     * When realPostContent is null, only the row's listeners are set, and views from an earlier
     * bind keep their old content.
     */
    fun bind(position: Int, news: News, trackShow: Boolean) {
        if (trackShow) {
            AnalyticsTracker.logEvent("Sum_PostSuccess_Show")
        }
        news.realPostContent?.let { post ->
            binding.publishTime.text = post.getPublish(context)
            // A null or empty area hides the city name together with its location icon and dot.
            val displayArea = post.displayArea
            if (TextUtils.isEmpty(displayArea)) {
                binding.cityName.visibility = View.GONE
                binding.icLocation.visibility = View.GONE
                binding.dot.visibility = View.GONE
            } else {
                binding.cityName.visibility = View.VISIBLE
                binding.icLocation.visibility = View.VISIBLE
                binding.dot.visibility = View.VISIBLE
                binding.cityName.text = displayArea
            }
            val count = post.imgList.size
            if (count == 0) {
                binding.cardListImgContent.visibility = View.GONE
            } else {
                binding.cardListImgContent.visibility = View.VISIBLE
                // The label counts images beyond four. For example, 7 images show "+3", while 4 or
                // fewer hide the label.
                if (count > 4) {
                    binding.tvMoreImg.text = "+${count - 4}"
                    binding.tvMoreImg.visibility = View.VISIBLE
                } else {
                    binding.tvMoreImg.visibility = View.GONE
                }
                // Posted so the container binds on a later turn of the main thread's queue,
                // usually after it has been laid out.
                binding.imageContainer.post {
                    binding.imageContainer.bind(post)
                }
            }
            subjectAdapterHolder.value.setSubjects(post.subjectIdList)
            binding.content.text = post.content
            binding.content.tag = post.newsId
            bindFooter(news)
        }
        // Listeners are rebuilt on every bind so they capture this news, position and trackShow
        // rather than values from a recycled row.
        binding.root.setOnClickListener(PostClickListener(trackShow, news, this, position))
        binding.root.setOnTouchListener(PostTouchListener(this))
    }

    /**
     * Reads only the News, so it can run apart from bind. isRead 1 colours the content t3 and any
     * other value t1. !compact goes to showNews, while compact itself goes to bindActions.
     */
    fun bindFooter(news: News) {
        binding.footer.showNews(news, !compact)
        if (news.isRead == 1) {
            binding.content.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.content.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
        binding.interactionBar.bindActions(news, compact, CommentClickAction(this, news))
    }

    /**
     * Each chip keeps its SubjectResp so the debounced click can report it. The close icon is
     * hidden at creation.
     */
    inner class SubjectViewHolder(val binding: SubjectItemBinding) : RecyclerView.ViewHolder(binding.root) {

        var subject: SubjectResp? = null

        init {
            binding.ivClose.setVisibility(View.GONE)
            // A chip not yet bound has a null subject, so its clicks report nothing.
            binding.root.setDebouncedClickListener { view ->
                subject?.let { onClickLister(view, it, ClickEvent.CLICK_USER_CONTENT_SUBJECT) }
            }
        }

    }

    inner class SubjectAdapter : RecyclerView.Adapter<SubjectViewHolder>() {
        private val subjects = ArrayList<SubjectResp>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
            val binding = SubjectItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            return SubjectViewHolder(binding)
        }

        override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
            val subject = subjects[position]
            holder.subject = subject
            holder.binding.subjectName.text = subject.subjectName
        }

        override fun getItemCount() = subjects.size

        /**
         * Replaces the whole list and redraws every chip. An empty list clears them all.
         */
        fun setSubjects(list: List<SubjectResp>) {
            subjects.clear()
            subjects.addAll(list)
            notifyDataSetChanged()
        }
    }
}
