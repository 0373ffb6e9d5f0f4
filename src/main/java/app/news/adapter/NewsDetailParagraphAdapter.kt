/*
 * Backs a news detail RecyclerView: getItemViewType maps each ParagraphModel subtype to a TYPE_
 * constant, onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder
 * fills that holder from the model. Partial redraws go through payloads. showAllLines sends
 * PAYLOAD_FONT to every row and updateFollowStatus sends PAYLOAD_FOLLOW to first-paragraph rows;
 * the payload bind handles these for the first-paragraph and web holders and falls back to a full
 * bind for the rest. fontGear, isImageModeChange and webView are shared state read at bind time,
 * so changing them only reaches rows when those rows are bound again. Click and image-failure
 * events leave through the two constructor callbacks.
 */
package app.news.adapter

import adapter.holder.AdRecommendViewHolder
import adapter.holder.AdViewHolder2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.detail.AdWebViewHolder
import app.adapter.detail.ArticleViewHolder
import app.adapter.detail.BigImageClickHandler
import app.adapter.detail.BigImageClickListener
import app.adapter.detail.LikeShareClickListener
import app.adapter.detail.LinkClickHandler
import app.adapter.detail.OriginLinkClickListener2
import app.adapter.detail.ContentTextViewHolder
import app.adapter.detail.FirstParagraphViewHolder
import app.adapter.detail.MoreContentViewHolder
import app.adapter.detail.NewsDetailViewHolder
import app.adapter.detail.NewsImageViewHolder
import app.adapter.detail.NewsItemViewHolder
import app.adapter.detail.NewsItemViewHolder2
import app.adapter.detail.NoticeViewHolder
import app.adapter.detail.loadComplianceTags
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.setTextSizeAndSpacing
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ParagraphModel
import com.talvodex.android.newstoday.widget.LikeShareView
import com.talvodex.android.newstoday.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import databinding.AdDetailParagraphBinding
import databinding.HtmlParagraphBinding
import databinding.ImageParagraphBinding
import databinding.LastParagraphComplianceBinding
import databinding.NewsDetailSmallBinding
import databinding.PostDiscussBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import yh.ArticleBinding
import yh.ContentTextBinding
import yh.FirstParagraphBinding
import yh.LastParagraphBinding
import yh.NewsNoticeBinding

/**
 * The rows of a news detail page (as NewsContentFragment builds them): the first paragraph (title,
 * publisher, time, cover), body text
 * and images, the last paragraph with tags, the source link and the like/share row, posts,
 * recommended news and ad slots. Text rows follow the font gear the reader picked.
 */
class NewsDetailParagraphAdapter(
    private val voiceLayout: View?,
    private var webView: NewsWebView?,
    private val activity: FragmentActivity,
    private val onClickLister: (View, Any, ClickEvent) -> Unit,
    private val onFailLoadImage: (View, Any, ClickEvent) -> Unit,
    private val fragment: Fragment
) : ListAdapter<ParagraphModel, RecyclerView.ViewHolder>(DIFF) {

    /** Images are shown even in no-image browser mode. */
    var isImageModeChange = false

    /**
     * Font gear passed to every text row; read once at construction and again only by
     * onFontChanged, falling back to 1.
     */
    private var fontGear = readFontGear()

    /** The same handlers for the rows that may pass no data (nothing is sent then). */
    private val onClick: (View, Any?, ClickEvent) -> Unit = { v, d, e -> if (d != null) onClickLister(v, d, e) }
    /**
     * Given to the compliance last-paragraph and post holders, whose data may be null; a null item
     * is dropped instead of reaching the non-null callbacks.
     */
    private val onFail: (View, Any?, ClickEvent) -> Unit = { v, d, e -> if (d != null) onFailLoadImage(v, d, e) }

    /** Passes like changes on as DETAIL_VIEW_CHANGE_LIKE. */
    private val likeShareListener = object : LikeShareView.Listener {
        override fun onLiked(news: News) {
            // requireView throws if the fragment has no view, so this listener only works while
            // the detail view exists.
            onClickLister(fragment.requireView(), news, ClickEvent.DETAIL_VIEW_CHANGE_LIKE)
        }
    }

    /**
     * Only holders created or bound after this call get the new view; rows already on screen keep
     * the old one until rebound.
     */
    fun bindWebView(webView: NewsWebView?) {
        this.webView = webView
    }

    /**
     * Sets the flag only, with no redraw; first-paragraph and post rows pick it up on their next
     * bind.
     */
    fun setShowImage(show: Boolean) {
        isImageModeChange = show
    }

    /**
     * Updates the stored gear without redrawing; showAllLines does both.
     */
    fun onFontChanged() {
        fontGear = readFontGear()
    }

    /** Re-reads the font gear and redraws every text row with it. */
    fun showAllLines() {
        onFontChanged()
        // The payload routes each row through the payload overload of onBindViewHolder instead of
        // a plain rebind.
        notifyItemRangeChanged(0, itemCount, PAYLOAD_FONT)
    }

    /** Redraws the follow button of the first paragraph for news. */
    fun updateFollowStatus(news: News) {
        // Looks only for the row type, so every first-paragraph row in the list is notified,
        // whichever news it shows.
        currentList.forEachIndexed { index, model ->
            if (model is ParagraphModel.FirstParagraph || model is ParagraphModel.HtmlFirstParagraph) {
                // PAYLOAD_FOLLOW makes ArticleViewHolder rebind with the follow status and
                // FirstParagraphViewHolder redraw only its follow button.
                notifyItemChanged(index, PAYLOAD_FOLLOW)
            }
        }
    }

    /**
     * Any model type not listed here, ad models included, falls through to TYPE_AD.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ParagraphModel.FirstParagraph -> TYPE_FIRST
        is ParagraphModel.HtmlFirstParagraph -> TYPE_HTML_FIRST
        is ParagraphModel.HtmlParagraph -> TYPE_HTML
        is ParagraphModel.NewsParagraph -> TYPE_TEXT
        is ParagraphModel.NewsImageParagraph -> TYPE_IMAGE
        is ParagraphModel.NewsLastParagraph -> TYPE_LAST
        is ParagraphModel.NewsComplianceDisplayLastParagraph -> TYPE_LAST_COMPLIANCE
        is ParagraphModel.PostDiscussItem -> TYPE_POST
        is ParagraphModel.RecommendCommonNews -> TYPE_RECOMMEND
        is ParagraphModel.RecommendHotCommentNews -> TYPE_RECOMMEND_HOT_COMMENT
        is ParagraphModel.NorPostItem -> TYPE_RECOMMEND_POST
        is ParagraphModel.RecommendNewsNotice -> TYPE_NOTICE
        is ParagraphModel.AdItemRecommendNews -> TYPE_AD_RECOMMEND
        else -> TYPE_AD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_FIRST -> {
                val binding = ArticleBinding.inflate(inflater, parent, false)
                // The web view is handed over at creation and set again on every full bind, so a
                // later bindWebView also reaches recycled holders.
                ArticleViewHolder(activity, binding, onClickLister, onFailLoadImage, binding.flyMediaContainer, webView)
            }
            TYPE_HTML_FIRST -> FirstParagraphViewHolder(activity, FirstParagraphBinding.inflate(inflater, parent, false), onClickLister)
            TYPE_HTML -> AdWebViewHolder(activity, HtmlParagraphBinding.inflate(inflater, parent, false), onClickLister)
            TYPE_TEXT -> ContentTextViewHolder(activity, ContentTextBinding.inflate(inflater, parent, false))
            TYPE_IMAGE -> NewsImageViewHolder(activity, ImageParagraphBinding.inflate(inflater, parent, false), onClickLister)
            TYPE_LAST -> MoreContentViewHolder(activity, LastParagraphBinding.inflate(inflater, parent, false), onClickLister)
            // Takes the null-filtering onClick rather than onClickLister; the post row below does
            // the same.
            TYPE_LAST_COMPLIANCE -> NewsDetailViewHolder(activity, LastParagraphComplianceBinding.inflate(inflater, parent, false), onClick)
            TYPE_POST -> NewsItemViewHolder(activity, PostDiscussBinding.inflate(inflater, parent, false), onClick)
            TYPE_RECOMMEND -> NewsItemViewHolder2(activity, NewsDetailSmallBinding.inflate(inflater, parent, false), onClickLister, onFailLoadImage)
            // Hot-comment and post recommendations reuse the common recommendation layout and
            // holder, and are told apart only by view type.
            TYPE_RECOMMEND_HOT_COMMENT, TYPE_RECOMMEND_POST ->
                NewsItemViewHolder2(activity, NewsDetailSmallBinding.inflate(inflater, parent, false), onClickLister, onFailLoadImage)
            TYPE_NOTICE -> NoticeViewHolder(NewsNoticeBinding.inflate(inflater, parent, false), onClickLister, "NewsDetail")
            TYPE_AD_RECOMMEND -> AdRecommendViewHolder(AdDetailParagraphBinding.inflate(inflater, parent, false))
            else -> AdViewHolder2(AdDetailParagraphBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Payloads are the tags passed to notifyItem(Range)Changed; an empty list means a full rebind
     * was asked for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val model = getItem(position)
        if (payloads.isEmpty()) {
            // The same happens when DiffUtil reports a change, since DIFF gives no change payload.
            onBindViewHolder(holder, position)
            return
        }
        // Each payload is handled in turn; a holder or model that no branch matches gets a full
        // bind once per payload.
        for (payload in payloads) {
            when {
                holder is ArticleViewHolder && model is ParagraphModel.FirstParagraph -> when (payload) {
                    // Restyles only the title and paragraph text, leaving cover and media as
                    // bound.
                    PAYLOAD_FONT -> {
                        holder.binding.firstParagraph.applyTitleStyle(fontGear)
                        holder.binding.paragraphText.setTextSizeAndSpacing(fontGear, 17, 3)
                    }
                    // FirstParagraph is copied with its status set to "change_follow" (the same
                    // text as PAYLOAD_FOLLOW); the stored model in the list is not changed.
                    PAYLOAD_FOLLOW -> holder.bindFirstParagraph(model.copy(status = "change_follow"), isImageModeChange)
                    else -> holder.bindFirstParagraph(model, isImageModeChange)
                }
                holder is FirstParagraphViewHolder && model is ParagraphModel.HtmlFirstParagraph -> when (payload) {
                    PAYLOAD_FOLLOW -> holder.binding.root.updateFollowButton(model.news)
                    else -> holder.binding.root.applyTitleStyle(fontGear)
                }
                // The web body keeps its page: a font change only rescales its text.
                holder is AdWebViewHolder && payload == PAYLOAD_FONT -> holder.applyFontGear()
                else -> onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * Each branch checks both holder and model type, so a pair that does not match binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)
        when (holder) {
            is ArticleViewHolder -> if (model is ParagraphModel.FirstParagraph) {
                val news = model.news
                // Uses the current fontGear for the title block; the paragraph text below is sized
                // from the same gear.
                holder.binding.firstParagraph.bindNews(news, fontGear, onClickLister)
                holder.binding.paragraphText.setTextSizeAndSpacing(fontGear, 17, 3)
                holder.binding.paragraphText.text = model.paragraph
                holder.binding.coverImage.setDebouncedClickListener(BigImageClickListener(news, holder))
                holder.binding.actionMore.setDebouncedClickListener {
                    onClickLister(it, news, ClickEvent.DETAIL_CLICK_ORIGIN_LINK)
                }
                // Gives the holder the web view bound most recently, which may differ from the one
                // it was created with.
                holder.webView = webView
                holder.bindFirstParagraph(model, isImageModeChange)
                holder.bindMedia(news)
            }
            is FirstParagraphViewHolder -> if (model is ParagraphModel.HtmlFirstParagraph) {
                holder.binding.root.bindNews(model.news, fontGear, onClickLister)
            }
            is AdWebViewHolder -> if (model is ParagraphModel.HtmlParagraph) holder.bind(model)
            is ContentTextViewHolder -> if (model is ParagraphModel.NewsParagraph) {
                holder.bindContent(model.paragraph, fontGear)
            }
            is NewsImageViewHolder -> if (model is ParagraphModel.NewsImageParagraph) {
                // Finds this image's place in the news image list to open the big-image viewer
                // there. With images [a, b, c] and imageUrl c the index is 2; an unknown url gives
                // -1, clamped to 0 below, and a null list gives 0.
                val index = model.news.imageContents?.indexOf(model.imageUrl) ?: 0
                // Load state and the reported flag reset only when the holder moves to a different
                // image, so rebinding the same image keeps them.
                if (holder.imageUrl != model.imageUrl) {
                    holder.loadState = -1
                    holder.imageReported = false
                }
                holder.imageUrl = model.imageUrl
                holder.newsId = model.news.newsId
                holder.imageIndex = if (index < 0) 0 else index
                holder.binding.newsImage.setDebouncedClickListener(BigImageClickHandler(holder, holder.imageIndex))
                holder.loadImage()
            }
            is MoreContentViewHolder -> if (model is ParagraphModel.NewsLastParagraph) {
                holder.showMoreContent(model.paragraph, fontGear)
                holder.updateLikeShare(model.news, likeShareListener)
                // A null or empty source link hides the button; the click listener is still set,
                // with "" for a null link.
                holder.binding.originLink.isVisible = !model.news.linkUrl.isNullOrEmpty()
                holder.binding.originLink.setDebouncedClickListener(OriginLinkClickListener2(holder, model.news.linkUrl.orEmpty()))
            }
            is NewsDetailViewHolder -> if (model is ParagraphModel.NewsComplianceDisplayLastParagraph) {
                holder.bindMoreContent(model.paragraph, fontGear)
                holder.bindLikeShare(model.news, null)
                holder.binding.likeShare.onLikeChangeListener = LikeShareClickListener(holder)
                holder.binding.originLink.isVisible = !model.news.linkUrl.isNullOrEmpty()
                holder.binding.originLink.setDebouncedClickListener(LinkClickHandler(holder, model.news.linkUrl.orEmpty()))
                // Tags load on the IO dispatcher in the fragment's view lifecycle scope, so the
                // work is cancelled once the view is destroyed; each full bind of this row starts
                // a new load.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    loadComplianceTags(model.news, holder, ArrayList(), ArrayList())
                }
            }
            is NewsItemViewHolder -> if (model is ParagraphModel.PostDiscussItem) {
                holder.bind(model.news, fontGear, isImageModeChange)
            }
            is NewsItemViewHolder2 -> when (model) {
                is ParagraphModel.RecommendCommonNews -> holder.bind(model.news)
                is ParagraphModel.RecommendHotCommentNews -> holder.bind(model.news)
                is ParagraphModel.NorPostItem -> holder.bind(model.news)
                else -> {}
            }
            is NoticeViewHolder -> holder.bindNoticeButtons()
            else -> {}
        }
    }

    /**
     * Runs each holder's own cleanup as it leaves the screen: the image holder's recycle action
     * and the video teardown of both first-paragraph holders.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is NewsImageViewHolder -> holder.recycleAction.invoke()
            is ArticleViewHolder -> holder.destroyVideoAction.invoke()
            is FirstParagraphViewHolder -> holder.destroyVideoAction.invoke()
            else -> {}
        }
    }

    /**
     * The default of 1 covers both a missing key and any exception from MMKV, such as MMKV not
     * being ready.
     */
    private fun readFontGear(): Int = try {
        MMKV.defaultMMKV().decodeInt(KEY_FONT_GEAR, 1)
    } catch (e: Exception) {
        e.toString()
        1
    }

    companion object {
        /**
         * MMKV key that holds the font gear; readFontGear reads it.
         */
        const val KEY_FONT_GEAR = "news_content_font_gear"
        /**
         * Payload tags; they are compared with == to the payload objects in onBindViewHolder.
         */
        const val PAYLOAD_FONT = "changeFont"
        const val PAYLOAD_FOLLOW = "change_follow"

        /**
         * View type ids; they must stay distinct, because getItemViewType and onCreateViewHolder
         * match on them.
         */
        const val TYPE_FIRST = 1
        const val TYPE_HTML_FIRST = 2
        const val TYPE_HTML = 3
        const val TYPE_TEXT = 4
        const val TYPE_IMAGE = 5
        const val TYPE_LAST = 6
        const val TYPE_LAST_COMPLIANCE = 7
        const val TYPE_POST = 8
        const val TYPE_RECOMMEND = 9
        const val TYPE_RECOMMEND_HOT_COMMENT = 10
        const val TYPE_RECOMMEND_POST = 11
        const val TYPE_NOTICE = 12
        const val TYPE_AD_RECOMMEND = 13
        const val TYPE_AD = 14

        /**
         * Rows are compared only through equals, so a row whose content changed counts as a new
         * item and is removed and inserted rather than updated in place.
         */
        private val DIFF = object : DiffUtil.ItemCallback<ParagraphModel>() {
            override fun areItemsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean =
                oldItem === newItem || oldItem == newItem

            override fun areContentsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean =
                oldItem == newItem
        }
    }
}
