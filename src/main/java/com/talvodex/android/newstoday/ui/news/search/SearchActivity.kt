package com.talvodex.android.newstoday.ui.news.search

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.search.MediaSearchFragment
import app.search.MediaSearchViewModel
import app.search.SearchContentFragment
import app.search.SearchKeyListener
import app.search.SearchViewModel
import app.ui.click.BaseBindingActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.talvodex.android.newstoday.R
import databinding.ActivitySearchBinding

/**
 * Search: a keyword box over two tabs, news (SearchContentFragment) and publishers
 * (MediaSearchFragment). Both tabs share this screen's view models, through which a submitted
 * keyword reaches them. An empty keyword is not submitted.
 */
class SearchActivity : BaseBindingActivity<ActivitySearchBinding>() {

    private val searchViewModel: SearchViewModel by viewModels()
    private val mediaSearchViewModel: MediaSearchViewModel by viewModels()

    override fun createBinding(parent: ViewGroup?): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater, parent, false)
    }

    override fun init() {
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) SearchContentFragment() else MediaSearchFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.setText(if (position == 0) R.string.App_Notice_Push_News else R.string.App_Search_Publishers)
        }.attach()

        binding.etKey.setOnKeyListener(SearchKeyListener(this))
        binding.etKey.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)) {
                submit()
                true
            } else {
                false
            }
        }
        binding.actionSearch.setOnClickListener { submit() }
    }

    override fun loadData() {
        val keyword = intent?.getStringExtra(KEY_KEYWORD)
        if (!keyword.isNullOrBlank()) {
            binding.etKey.setText(keyword)
            binding.etKey.setSelection(keyword.length)
            submit()
        }
    }

    /** Sends the typed keyword to both tabs; blank input is not sent. */
    fun submit() {
        val keyword = binding.etKey.text?.toString()?.trim() ?: ""
        if (keyword.isEmpty()) {
            return
        }
        searchViewModel.keywordData.value = keyword
        mediaSearchViewModel.search(keyword)
    }

    companion object {
        private const val KEY_FROM = "intent_search_from"
        private const val KEY_KEYWORD = "intent_search_keyword"

        /**
         * from names the opening screen (1: the daily tab, 7: trends); keyword, when given, is
         * searched at once.
         */
        @JvmStatic
        fun start(activity: Activity?, from: Int, keyword: String?) {
            if (activity == null) {
                return
            }
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra(KEY_FROM, from)
            intent.putExtra(KEY_KEYWORD, keyword)
            activity.startActivity(intent)
        }
    }
}
