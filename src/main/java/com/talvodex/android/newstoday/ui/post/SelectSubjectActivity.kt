package com.talvodex.android.newstoday.ui.post

import app.post.ClickDispatcher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingDataAdapter
import androidx.paging.PagingSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.detail.cover.setDebouncedClickListener
import app.post.HotTagSourceFactory
import app.post.PostViewModel
import app.post.SearchKeyListener
import app.post.TagSearchSourceFactory
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.network.rsp.SubjectResp
import databinding.SelectSubjectBinding
import databinding.SubjectItemBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Choosing a topic for a post: the hot topics a page at a time, or, after Enter in the search
 * field, the topics found for the words typed. A tap hands the topic back (Contract).
 */
class SelectSubjectActivity : BaseBindingActivity<SelectSubjectBinding>() {

    companion object {
        private const val KEY_SUBJECT_ID = "extra_subject_id"
        private const val KEY_SUBJECT_NAME = "extra_subject_name"
    }

    /** Opens the screen; the result is the topic chosen, or null. */
    class Contract : ActivityResultContract<Unit, SubjectResp?>() {
        override fun createIntent(context: Context, input: Unit): Intent =
            Intent(context, SelectSubjectActivity::class.java)

        override fun parseResult(resultCode: Int, intent: Intent?): SubjectResp? {
            if (resultCode != Activity.RESULT_OK || intent == null) return null
            return SubjectResp().apply {
                subjectId = intent.getLongExtra(KEY_SUBJECT_ID, 0L)
                subjectName = intent.getStringExtra(KEY_SUBJECT_NAME).orEmpty()
            }
        }
    }

    private val viewModel: PostViewModel by viewModels()
    private val adapter = SubjectAdapter { pick(it) }
    private var listJob: Job? = null
    private var keyword = ""

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        SelectSubjectBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        setToolbarTitle(getString(R.string.App_Post_Select_Topic))
        binding.list.adapter = adapter
        binding.etKey.setOnKeyListener(SearchKeyListener(binding, this))
        binding.ivClear.setOnClickListener(ClickDispatcher(binding, 0))
        binding.etKey.doAfterTextChanged {
            // Emptying the field goes back to the hot topics.
            if (it.isNullOrBlank() && keyword.isNotEmpty()) {
                keyword = ""
                show { HotTagSourceFactory(viewModel).invoke() }
            }
        }
        show { HotTagSourceFactory(viewModel).invoke() }
    }

    /** Lists the topics found for [keyword]. */
    fun submitSearch(keyword: String) {
        if (keyword == this.keyword) return
        this.keyword = keyword
        show { TagSearchSourceFactory(keyword).invoke() }
    }

    private fun show(factory: () -> PagingSource<Int, SubjectResp>) {
        listJob?.cancel()
        listJob = lifecycleScope.launch {
            Pager(PagingConfig(pageSize = 20), null, factory).flow.collectLatest { adapter.submitData(it) }
        }
    }

    private fun pick(subject: SubjectResp) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(KEY_SUBJECT_ID, subject.subjectId).putExtra(KEY_SUBJECT_NAME, subject.subjectName)
        )
        finish()
    }

    private class SubjectAdapter(private val onPick: (SubjectResp) -> Unit) :
        PagingDataAdapter<SubjectResp, SubjectAdapter.Holder>(Diff) {

        class Holder(val binding: SubjectItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = SubjectItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            binding.ivClose.visibility = View.GONE
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val subject = getItem(position) ?: return
            holder.binding.subjectName.text = "#" + subject.subjectName
            holder.binding.root.setDebouncedClickListener { onPick(subject) }
        }

        object Diff : DiffUtil.ItemCallback<SubjectResp>() {
            override fun areItemsTheSame(oldItem: SubjectResp, newItem: SubjectResp) = oldItem.subjectId == newItem.subjectId

            override fun areContentsTheSame(oldItem: SubjectResp, newItem: SubjectResp) = oldItem.subjectName == newItem.subjectName
        }
    }
}
