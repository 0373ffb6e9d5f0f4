/*
 * Shows one subject's posts from SubjectNewsViewModel in a NewsFeedAdapter list. The subject id
 * and title come from the extras that start() puts in. init() sends the same
 * loadSubjectNews(subjectId) call twice: once at once, and again from the scroll tracker's
 * callback. Each list the view model's LiveData emits replaces what the adapter shows.
 */
package com.talvodex.android.newstoday.ui.post

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.city.NewsFeedAdapter
import app.city.NewsTitleExposureTracker
import app.detail.cover.isRepeatTap
import app.newsdetail.NewsDetailLauncher
import app.post.SubjectNewsViewModel
import app.ui.click.BaseBindingActivity
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import databinding.ActivitySubjectNewsBinding

/**
 * Readers' posts on one subject (extra subject id and name), a page at a time: the list's end
 * loads the next page, a post opens its page, its comment entry the comments.
 */
class SubjectNewsActivity : BaseBindingActivity<ActivitySubjectNewsBinding>() {

    private val viewModel: SubjectNewsViewModel by viewModels()
    /**
     * Set in init() before any load. Every call to loadSubjectNews passes it.
     */
    private var subjectId = 0L

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        ActivitySubjectNewsBinding.inflate(layoutInflater)

    override fun init() {
        // A missing extra gives 0L, and that id is then requested as is.
        subjectId = intent.getLongExtra(KEY_SUBJECT_ID, 0L)
        binding.title.text = intent.getStringExtra(KEY_SUBJECT_NAME)
        // Only the first lambda reacts to clicks. The second lambda is a no-op.
        val adapter = NewsFeedAdapter(this, { _, item, event ->
            if (!isRepeatTap() && item is News) {
                if (event == ClickEvent.CLICK_NEW_LIST_COMMENT) {
                    CommentListActivity.start(this, item.objType, item.newsId)
                } else if (event == ClickEvent.CLICK_NEW_LIST_ITEM) {
                    NewsDetailLauncher.openPostDetail(this, item.id, item.newsId, "subject")
                }
            }
        }, { _, _, _ -> }, null, "Subject")
        binding.list.adapter = adapter
        // The tracker is started as soon as it is built. Its callback loads with the same
        // subjectId as the first load.
        binding.list.addOnScrollListener(NewsTitleExposureTracker("subjectNews", {
            viewModel.loadSubjectNews(subjectId)
        }, null).also { it.start() })
        // submitList swaps in the whole emitted list. The screen therefore shows exactly what the
        // view model last emitted.
        viewModel.newsLiveData.observe(this) { adapter.submitList(it) }
        viewModel.loadSubjectNews(subjectId)
    }

    companion object {
        private const val KEY_SUBJECT_ID = "extra_subject_id"
        private const val KEY_SUBJECT_NAME = "extra_subject_name"

        /**
         * A null subjectName is stored as is, and the title then shows no text.
         */
        fun start(activity: Activity, subjectId: Long, subjectName: String?) {
            activity.startActivity(
                Intent(activity, SubjectNewsActivity::class.java)
                    .putExtra(KEY_SUBJECT_ID, subjectId)
                    .putExtra(KEY_SUBJECT_NAME, subjectName)
            )
        }
    }
}
