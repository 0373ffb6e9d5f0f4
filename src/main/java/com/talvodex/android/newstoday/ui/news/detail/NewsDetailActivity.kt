package com.talvodex.android.newstoday.ui.news.detail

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
import app.newsdetail.CommentCountEventHandler
import app.newsdetail.LikeShareEventHandler
import app.newsdetail.LikeShareForwarder
import app.newsdetail.LikeStateRefreshCoroutine
import app.pop.NewsMenuFactory
import app.pop.ToolbarPopup
import ui.dialog.NewsReportDialog
import app.ui.binding.LinearLayoutBinding
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.model.News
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

        newsId = intent.getLongExtra(KEY_NEWS_ID, 0L)
        newsAutoId = intent.getLongExtra(KEY_NEWS_AUTO_ID, 0L)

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
        lifecycleScope.launch { LikeStateRefreshCoroutine(this@NewsDetailActivity).invoke() }
        val fragment = NewsContentFragment()
        fragment.arguments = intent.extras
        fragment.news = loaded
        detailFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_layout, fragment)
            .commitAllowingStateLoss()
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

        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()

        /** The favour state of the news shown, as NewsDetailViewModel.favorNews takes it. */
        @JvmStatic
        fun getSourceFlag(activity: Context): Boolean =
            (activity as? NewsDetailActivity)?.isFavor ?: false
    }
}
