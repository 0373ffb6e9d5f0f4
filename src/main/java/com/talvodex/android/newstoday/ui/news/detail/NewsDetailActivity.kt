package com.talvodex.android.newstoday.ui.news.detail

import app.newsdetail.NewsContentHtmlFragment
import app.newsdetail.FloatViewDelayJob
import app.detail.cover.AppDispatchers
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.NewsDetailActivityBinding
import app.newsdetail.BroadcastClickListener
import app.newsdetail.CommentCountEventHandler
import app.newsdetail.LikeShareEventHandler
import app.newsdetail.LikeShareForwarder
import app.newsdetail.LikeStateRefreshCoroutine
import app.newsdetail.NewsDetailLauncher
import app.pop.NewsMenuFactory
import app.pop.ToolbarPopup
import ui.dialog.NewsReportDialog
import app.ui.binding.LinearLayoutBinding
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.model.ContinueNewsParameter
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import eventbus.observeEvent
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty
import newsdetail.NewsDetailViewModel

/**
 * The article page. Started by NewsDetailLauncher with the news ids and where it was opened from;
 * loads the news (from the database, else from the server), hosts the article fragment and the
 * like / comment / favour / share bar, and keeps their counts in step with the bus events.
 */
open class NewsDetailActivity : AppCompatActivity() {

    lateinit var binding: NewsDetailActivityBinding
    lateinit var mToolbarBinding: LinearLayoutBinding

    val viewModel: NewsDetailViewModel by lazy {
        ViewModelProvider(this)[NewsDetailViewModel::class.java]
    }

    var news: News? = null
    val currentNews: News?
        get() = news
    var newsId: Long = 0L
    var newsAutoId: Long = 0L
    var detailFragment: BaseNewsDetailFragment<*>? = null

    var menuPopup: ToolbarPopup? = null

    /** Whether the reader has favoured this news. */
    var isFavor = false

    /** Continue reading: the unread news after this one in the list it was opened from. */
    var continueList: List<News> = emptyList()
    var continueLoadParam = LoadParamBean()

    fun requireBinding(): NewsDetailActivityBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.layout_base_toolbar, null, false) as LinearLayout
        mToolbarBinding = LinearLayoutBinding(
            root,
            root.findViewById<AppCompatImageView>(R.id.action_back)!!,
            root.findViewById<AppCompatImageView>(R.id.action_left_main_menu)!!,
            root.findViewById<AppCompatImageView>(R.id.action_right_main_menu)!!,
            root.findViewById<TextView>(R.id.action_right_text_menu)!!,
            root.findViewById<AppCompatImageView>(R.id.action_right_vice_menu)!!,
            root.findViewById<AppCompatImageView>(R.id.action_right_vice_menu2)!!,
            root.findViewById<TextView>(R.id.bg_title)!!,
            root.findViewById<TextView>(R.id.title)!!,
            root.findViewById<LinearLayout>(R.id.toolbar)!!
        )
        setContentView(root)
        binding = NewsDetailActivityBinding.inflate(layoutInflater, root, false)
        root.addView(binding.root)
        mToolbarBinding.actionBack.setOnClickListener { finish() }
        mToolbarBinding.actionRightMainMenu.setOnClickListener { showMenu(it) }
        // Listen to the article (shown by the article page when the news can be read aloud).
        mToolbarBinding.actionRightViceMenu2.setImageResource(R.drawable.ic_audio_frequency_list)
        mToolbarBinding.actionRightViceMenu2.setOnClickListener(BroadcastClickListener.INSTANCE)

        newsId = intent.getLongExtra(KEY_NEWS_ID, 0L)
        newsAutoId = intent.getLongExtra(KEY_NEWS_AUTO_ID, 0L)
        NewsDetailLauncher.onDetailOpened(this)

        binding.inputView.setOnClickListener { openComments() }
        observeViewModel()
        observeEvent<LikeShareEvent>(onReceived = LikeShareEventHandler(this))
        observeEvent<CommentListActivityUpdateCommentCountEvent>(onReceived = CommentCountEventHandler(this))
        loadNews(newsId)
    }

    private fun observeViewModel() {
        viewModel.newsDetail.observe(this) { loaded ->
            if (loaded == null || loaded.newsId == 0L) {
                // Not stored here (e.g. opened from a push): fetch it from the server.
                if (news == null) viewModel.getFullContentNews(newsId, true)
            } else if (news == null) {
                showNews(loaded)
            }
        }
        viewModel.fullContentNews.observe(this) { loaded ->
            if (news == null) {
                if (loaded != null) showNews(loaded) else binding.loadBar.visibility = View.GONE
            }
        }
        viewModel.relatedNews.observe(this) { continueList = it }
        viewModel.favorStatus.observe(this) { status ->
            isFavor = status == 1
            binding.likeShareView.setFavorState(isFavor)
        }
        viewModel.favorCount.observe(this) { state ->
            if (state != null) {
                isFavor = state == 1
                binding.likeShareView.setFavorState(isFavor)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While a news is read aloud, its panel comes onto this page.
        InitListenersCoroutine(this).run()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listen panel moves on to the page shown after this one.
        AppDispatchers.appScope.launch { FloatViewDelayJob().run() }
    }

    fun loadNews(newsId: Long) {
        binding.loadBar.visibility = View.VISIBLE
        viewModel.getNewsById(newsId)
    }

    private fun showNews(loaded: News) {
        news = loaded
        binding.loadBar.visibility = View.GONE
        mToolbarBinding.title.text = loaded.showMediaName
        binding.likeShareView.bind(loaded, LikeShareForwarder(this))
        viewModel.checkFavor(loaded.newsId, loaded.objType)
        startContinueReading(loaded)
        lifecycleScope.launch { LikeStateRefreshCoroutine(this@NewsDetailActivity).invoke() }
        // A news shown as a web page (isWebStyle) gets the web body; others the paragraph body.
        val fragment = if (loaded.isWebStyle) NewsContentHtmlFragment() else NewsContentFragment()
        fragment.arguments = intent.extras
        fragment.news = loaded
        detailFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_layout, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Finds the news that follow current in the list it was opened from: opened from a feed, the
     * feed's next page (asked by the feed's kind); opened from such a list (news_from_new_id), the
     * rest of that list.
     */
    private fun startContinueReading(current: News) {
        @Suppress("DEPRECATION")
        (intent.getSerializableExtra(BaseNewsDetailFragment.KEY_REQ_PARAM) as? LoadParamBean)?.let { continueLoadParam = it }
        val fromNewsId = intent.getLongExtra(KEY_NEWS_FROM, 0L)
        val conditionType = intent.getStringExtra(KEY_FORCE_TYPE) ?: when (current.objType) {
            ObjTypeEnum.Post.type -> "type_post"
            ObjTypeEnum.Discuss.type -> "type_election_discuss"
            else -> current.type ?: ""
        }
        val parameter = ContinueNewsParameter(NewsModel.CONTINUE_NEWS, current.newsId, fromNewsId, "", conditionType)
        if (fromNewsId == 0L) {
            viewModel.loadContinueReadNews(current, parameter, continueLoadParam)
        } else {
            viewModel.loadNextContinueNews(parameter)
        }
    }

    /**
     * Moves to the next news of continueList (this page is left); false at the end of the list,
     * where the page stays.
     */
    fun openNextNews(): Boolean {
        val current = news ?: return false
        val next = continueList.firstOrNull { it.newsId != current.newsId } ?: return false
        val fromNewsId = intent.getLongExtra(KEY_NEWS_FROM, 0L).takeIf { it != 0L } ?: current.newsId
        val from = if (intent.hasExtra(BaseNewsDetailFragment.KEY_FROM)) intent.getIntExtra(BaseNewsDetailFragment.KEY_FROM, 0) else null
        NewsDetailLauncher.openNewsDetail(
            this, next, from, intent.getStringExtra(BaseNewsDetailFragment.KEY_SEARCH_KEY), continueLoadParam,
            fromNewsId, intent.getIntExtra(BaseNewsDetailFragment.KEY_PREFERENCE_ID, -1)
        )
        finish()
        return true
    }

    /**
     * The article menu (browser, share, favour, day/night, report); report opens the report
     * sheet (not interested, untrue, other reason).
     */
    private fun showMenu(anchor: View) {
        val current = news ?: return
        menuPopup = NewsMenuFactory.buildMenu(current, this, true, anchor) {
            val dialog = NewsReportDialog()
            dialog.news = current
            dialog.fromSource = intent.getStringExtra("INTENT_KEY_UP_EVENT_FROM") ?: ""
            dialog.hostFragmentManager = supportFragmentManager
            dialog.show(supportFragmentManager)
        }
        menuPopup?.updateFavorState(isFavor)
    }

    /** Shows or hides the bottom like / comment / share bar. */
    fun showFloatingActions(show: Boolean) {
        binding.likeShareView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun openComments() {
        val current = news ?: return
        // The input asks for a comment: the list opens with its writer.
        startActivity(CommentListActivity.createIntent(this, current.objType, current.newsId, true, false))
    }

    companion object {
        const val KEY_NEWS_AUTO_ID = "intent_key_news_auto_id"
        const val KEY_NEWS_ID = "intent_key_news_id"
        const val KEY_NEWS_FROM = "news_from_new_id"
        const val KEY_FORCE_TYPE = "INTENT_KEY_FORCE_TYPE"

        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()

        /** The favour state of the news shown, as NewsDetailViewModel.favorNews takes it. */
        @JvmStatic
        fun getSourceFlag(activity: Context): Boolean =
            (activity as? NewsDetailActivity)?.isFavor ?: false
    }
}
