/*
 * Renders a top-news list of TopNewsModel subtypes, diffed by ListAdapter through
 * DiffCallbackHelper. getItemViewType maps each subtype to a layout resource id,
 * onCreateViewHolder builds the matching holder for that id, and both onBindViewHolder overloads
 * cast the holder back by item subtype, so the three must stay in step. The payload overload does
 * a lighter rebind of existing rows, and onViewRecycled releases image requests and ads.
 * lastPositionId is shared across binds so the same ad id is not loaded twice in a row.
 */
package app.city

import adapter.holder.ArticleAdViewHolder
import topnews.HottestSourceClickListener
import adapter.holder.SimpleClickViewHolder2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.loadNewsImage
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.TopNewsModel
import com.talvodex.android.newstoday.model.TopNewsModel.BottomItem
import com.talvodex.android.newstoday.model.TopNewsModel.HottestNews
import com.talvodex.android.newstoday.model.TopNewsModel.SearchTopNews
import com.talvodex.android.newstoday.model.TopNewsModel.SmallAdItem
import com.talvodex.android.newstoday.model.TopNewsModel.TopNews
import databinding.AdSmallBinding
import databinding.HottestNewsBinding
import databinding.NewsItemBinding
import databinding.NewsTitleBinding
import databinding.SimpleItemBinding
import diff.DiffCallbackHelper
import ui.widget.ImageTransform
import topnews.HottestNewsClickListener
import app.news.holder.NewsTitleHolder
import app.news.holder.RankedNewsHolder
import topnews.SearchNewsClickListener
import app.news.holder.TopNewsHolder

class TopNewsAdapter constructor(private val context: Context, onClickListener: (View, Any, ClickEvent) -> Unit,
                                 onItemMoreClickListener: (View, Any, ClickEvent) -> Unit) :
    ListAdapter<TopNewsModel, RecyclerView.ViewHolder>(DiffCallbackHelper()) {
    /**
     * Both listeners go into the news holders made in onCreateViewHolder; the bottom holder takes
     * only the item listener and the ad holder takes none.
     */
    private val onItemClickListener = onClickListener
    private val onItemMoreClickListener = onItemMoreClickListener

    /**
     * Using layout ids as view types lets onCreateViewHolder switch on the same constants; a
     * subtype not listed yields 0, which onCreateViewHolder sends to its fallback
     * RankedNewsHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is HottestNews -> R.layout.item_hottest_news
            is TopNews -> R.layout.item_news_stylel_normal
            is SearchTopNews -> R.layout.item_top_news_for_search
            is SmallAdItem -> R.layout.item_ad_style_small
            is BottomItem -> R.layout.item_bottom_common
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is HottestNews -> {
                // HottestNews maps to item_hottest_news, for which onCreateViewHolder builds a
                // TopNewsHolder, so this cast holds.
                val viewHolder = holder as TopNewsHolder
                val news = item.news
                viewHolder.run {
                    binding.newsTitle.text = news.title
                    binding.sourceName.text = news.mediaName
                    bindNews(news)
                    requestManager.load(news.mediaIconUrl).into(binding.sourceIcon)
                    // Read on each bind, so rows bound later follow the current mode; only the
                    // value 2 changes the image handling below.
                    val strategy = NewsApplication.browserMode()
                    // 按内容类型显示图片：1 不显示图片，4 显示视频图标，6 显示音频图标；strategy 为 2 时不显示图片
                    when (news.contentType) {
                        1 -> {
                            hideImages()
                        }
                        // The picture is loaded by loadNewsImage, which also gets imgVideo and the
                        // holder's onFailLoadImage.
                        2, 3, 5 -> {
                            if(strategy == 2) {
                                hideImages()
                            } else {
                                binding.newsImageView.visibility = View.VISIBLE
                                binding.withoutImageTop1.visibility = View.GONE
                                binding.newsImage.loadNewsImage(binding.imgVideo, news, onFailLoadImage)
                            }
                        }
                        4 -> {
                            if(strategy == 2) {
                                hideImages()
                            } else {
                                binding.newsImageView.visibility = View.VISIBLE
                                binding.imgVideo.visibility = View.VISIBLE
                                // No URL is loaded for this type: an ImageTransform drawable fills
                                // the image and the video icon is drawn over it.
                                binding.newsImage.setImageDrawable(ImageTransform(binding.newsImage.context))
                                binding.imgVideo.setImageResource(R.drawable.icon_video)
                                binding.withoutImageTop1.visibility = View.GONE
                            }
                        }
                        6 -> {
                            // Unlike types 2 to 5, this branch ignores strategy and always shows
                            // the audio background and icon.
                            binding.newsImageView.visibility = View.VISIBLE
                            binding.imgVideo.visibility = View.VISIBLE
                            binding.newsImage.setImageResource(R.drawable.hear_background)
                            binding.imgVideo.setImageResource(R.drawable.ic_audio_frequency_list)
                            binding.withoutImageTop1.visibility = View.GONE
                        }
                    }
                    binding.root.setOnClickListener(HottestNewsClickListener(news, this))
                    // The row and the source icon get separate listeners built from the same news
                    // and this holder.
                    binding.sourceIcon.setOnClickListener(HottestSourceClickListener(this, news, 1))
                }
            }
            is TopNews -> {
                val viewHolder = holder as RankedNewsHolder
                viewHolder.bindRankedNews(item.news, item.topNum)
            
            }

            is SearchTopNews -> {
                val viewHolder = holder as NewsTitleHolder
                val news = item.news
                // Colour depends on adapter position, not item data: position 0 gets c7_2, 1 gets
                // c7_8, 2 gets c7_3, and position 3 onward gets c7_4.
                val color = when(position) {
                    0 -> R.color.c7_2
                    1 -> R.color.c7_8
                    2 -> R.color.c7_3
                    else -> R.color.c7_4
                }
                viewHolder.binding.tvNumber.setTextColor(viewHolder.context.resources.getColor(color, null))
                viewHolder.binding.newsImage.loadNewsImage(viewHolder.binding.imgType, news, viewHolder.onFailLoadImage)
                // Displayed rank is position plus one, so position 0 shows "1" and position 9
                // shows "10".
                viewHolder.binding.tvNumber.text = (position + 1).toString()
                viewHolder.binding.tvTitle.text = news.title
                viewHolder.binding.root.setOnClickListener(SearchNewsClickListener(news, viewHolder))
                viewHolder.bindReadState(news)
            }
            is SmallAdItem -> {
                val viewHolder = holder as ArticleAdViewHolder
                // The return exits onBindViewHolder itself, not just this run block, so loadAd
                // runs only when the id differs from the last one this adapter loaded; binding two
                // rows with the same id one after the other loads only the first.
                lastPositionId.run {
                    if(this == item.positionId) return
                    lastPositionId = item.positionId
                    viewHolder.loadAd(item.positionId)
                }
            }
            is BottomItem -> Unit
        }
    }

    /**
     * viewType is the layout id from getItemViewType; each branch inflates that layout into the
     * binding its holder expects, with attachToRoot false as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.item_top_news_for_search -> {
                val binding = NewsTitleBinding.bind(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_top_news_for_search, parent, false))
                NewsTitleHolder(context, binding, onItemClickListener, onItemMoreClickListener)
            }
              R.layout.item_news_stylel_normal ->
                  RankedNewsHolder(context, NewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClickListener, onItemMoreClickListener)
            R.layout.item_hottest_news -> {
                val binding = HottestNewsBinding.bind(LayoutInflater.from(parent.context).inflate(
                    R.layout.item_hottest_news, parent, false
                ))
                TopNewsHolder(context, binding, onItemClickListener, onItemMoreClickListener)
            }
            R.layout.item_bottom_common -> {
                SimpleClickViewHolder2(SimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClickListener)
            }
            R.layout.item_ad_style_small -> {
                ArticleAdViewHolder(AdSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                // Fallback for view type 0 and any unlisted id, building the same holder as the
                // TopNews layout.
                RankedNewsHolder(context, NewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClickListener, onItemMoreClickListener)
            }
        }
    }

    /**
     * Only RankedNewsHolder and ArticleAdViewHolder get cleanup here; any exception from clearing
     * image requests is printed and swallowed so recycling still finishes.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is RankedNewsHolder) {
            try {
                holder.requestManager.clear(holder.binding.newsImage)
                holder.requestManager.clear(holder.binding.imgVideo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is ArticleAdViewHolder) {
            holder.releaseAction()
        }
    }

    /**
     * RecyclerView calls this overload when a change is bound to an existing row. With payloads,
     * TopNews rows are rebound fully, HottestNews rows only through bindNews, and SearchTopNews
     * rows only refresh read state, while ads and bottom rows are left as they are. Empty payloads
     * fall back to the full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val newNews = getItem(position)
            when (newNews) {
                is TopNews -> {
                    val viewHolder = holder as RankedNewsHolder
                    viewHolder.bindRankedNews(newNews.news, newNews.topNum)
                }
                is HottestNews -> {
                    val viewHolder = holder as TopNewsHolder
                    viewHolder.bindNews(newNews.news)
                }
                is SearchTopNews -> {
                    val viewHolder = holder as NewsTitleHolder
                    viewHolder.bindReadState(newNews.news)
                }
                else -> Unit
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Id of the last ad passed to loadAd; one value for the whole adapter, never reset by it.
     */
    private var lastPositionId = ""
}
