/*
 * Turns a list of NewsModel rows into a mixed news feed inside a RecyclerView. getItemViewType
 * maps each row subtype to a layout resource id, onCreateViewHolder switches on that same id to
 * inflate and build the matching holder, and onBindViewHolder casts the holder back and fills it
 * from the row. For common news and plain posts, the layout also depends on the app-wide browser
 * mode, so the type mapping and holder creation must keep using the same ids. Public properties
 * such as highlightText, showAds and isLocationEnabled are read only while binding, so changing
 * them affects only rows bound afterwards. The update and remove helpers patch rows in currentList
 * and trigger payload rebinds that redraw only part of a row.
 */
package app.city

import app.detail.cover.AnalyticsTracker
import app.detail.cover.DateHelper
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.ArticleAdViewHolder
import adapter.holder.ClickableViewHolder
import adapter.holder.DividerAdViewHolder
import adapter.holder.Foryou2HeaderViewHolder
import adapter.holder.ForyouHeaderViewHolder
import adapter.holder.HotCommentViewHolder
import adapter.holder.HotTodayViewHolder
import adapter.holder.LableViewHolder
import adapter.holder.LocationClickListener
import adapter.holder.LocationNoClickListener
import adapter.holder.MoreClickListener
import adapter.holder.NewsHintHeaderViewHolder
import adapter.holder.NewsItemViewHolder
import adapter.holder.NewsLargeHolder
import adapter.holder.NewsSmallHolder
import adapter.holder.NewsViewHolder2
import adapter.holder.NormalAdListener
import adapter.holder.SimpleClickViewHolder
import adapter.holder.SimpleClickViewHolder2
import adapter.holder.SmallAdListener
import adapter.holder.TodayWeatherViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.weather.data.WeatherConst
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import app.adapter.detail.NoticeViewHolder
import app.election.holder.ElectionCandidateDetailViewHolder
import app.election.holder.ElectionEmptyViewHolder
import app.election.holder.ElectionNewsViewHolder
import app.election.holder.ElectionScheduleViewHolder
import app.election.holder.ElectionSummaryViewHolder
import app.election.holder.FollowClickListener
import app.election.holder.NoOpViewClickListener
import app.election.holder.OpenSourceClickListener
import app.election.holder.ElectionScheduleClickListener
import app.election.holder.SpacingItemDecoration
import ui.widget.BiographyView
import ui.widget.ImageTransform
import app.home.adapter.BindingViewHolder
import ih.LocalExpandViewHolder
import ih.LocalHeaderViewHolder
import ih.WeatherHeaderClickListener
import ih.WeatherHeaderViewHolder
import app.location.CityLocator
import app.ui.click.ClickEvent
import app.init.ImageLoader
import androidx.paging.LoadState
import ad.helper.AdHelper
import databinding.AdNormalBinding
import databinding.AdSmallBinding
import databinding.ClickItemBinding
import yh.ElectionCandidateDetailBinding
import yh.ElectionCandidateSummaryBinding
import yh.ElectionEmptyBinding
import yh.ElectionNewsBinding
import yh.ElectionScheduleBinding
import yh.FollowMediaBinding
import yh.Foryou2HeaderBinding
import yh.ForyouHeaderBinding
import databinding.HotCommentBinding2
import yh.HotTodayBinding
import yh.LableBinding
import yh.LocalHeaderBinding
import yh.LocationBinding
import yh.NewsCardStyle
import yh.NewsNoticeBinding
import databinding.ItemNewsSmallBinding
import databinding.ItemNewsLargeBinding
import databinding.NorPostBinding
import databinding.SimpleItemBinding
import yh.TodayWeatherBinding
import yh.WeatherHeaderBinding

/**
 * The list diffing is delegated to NewsDiffCallback through ListAdapter. context inflates most
 * layouts and resolves strings. onItemClick and onFailLoadImage are handed to the holders
 * unchanged. fragment is optional in the signature, but onCreateViewHolder asserts it with !! when
 * building a ForyouHeaderItem2 holder. So any list that can contain that row needs a non-null
 * fragment, or creating the holder throws a NullPointerException. fromPage is only forwarded to
 * NoticeViewHolder.
 */
class NewsFeedAdapter(
    private val context: Context,
    private val onItemClick: (View, Any, ClickEvent) -> Unit,
    private val onFailLoadImage: (View, Any, ClickEvent) -> Unit,
    private val fragment: Fragment? = null,
    /**所在界面的名称，没有的话传"" */
    private val fromPage: String = ""
) : ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    //高亮文字
    var highlightText: String = ""
    /**
     * Only reaches NewsViewHolder2 and NewsLargeHolder, and only while highlightText is non-empty.
     * Otherwise both values are replaced by "" when binding, so this id has no effect without a
     * highlight.
     */
    var lastShownId: String = ""

    // 广告是否启用
    var showAds = false
    /**
     * Passed into the ForyouHeaderViewHolder and TodayWeatherViewHolder binds. Rows already on
     * screen keep the old value until they are bound again.
     */
    var isLocationEnabled = false

    /** Set by the hosting page; false while it is paused. */
    var playEnabled = false

    /**
     * Each normal or small ad holder appends its releaseAction here when it is created. This class
     * never removes entries, so the list holds one action per ad holder ever created by this
     * adapter.
     */
    private val disposables = mutableListOf<() -> Unit>()

    /**
     * Runs the collected actions in holder-creation order without clearing the list, so calling it
     * twice runs every action twice.
     */
    fun disposeAll() = disposables.forEach { it() }

    /**
     * Returns a layout resource id, which doubles as the view type key read by onCreateViewHolder.
     * Any row subtype not listed returns 0. onCreateViewHolder has no branch for 0, so such rows
     * get the default NewsViewHolder2 card, and onBindViewHolder then binds them only if their
     * type has a branch there.
     */
    override fun getItemViewType(position: Int): Int {
        // The browser mode is read again for every position. After the mode changes, a row
        // switches layout the next time its type is queried, for example after a rebind or a new
        // list.
        val mode = NewsApplication.browserMode()
        return when (val data = getItem(position)) {
            is NewsModel.CommonNewsItem -> {
                // Mode 1 always gives the small layout. Mode 2 always gives the compact one. Any
                // other mode gives the default card only when the news has a cover. For example,
                // mode 0 with a cover picks item_news_style_default, while mode 0 without a cover
                // falls to item_news_style_compact.
                when {
                    mode == 1 -> R.layout.item_news_style_small
                    mode != 2 && data.news.hasCover() -> R.layout.item_news_style_default
                    else -> R.layout.item_news_style_compact
                }
            }
            is NewsModel.HotCommentNewsItem -> R.layout.item_hot_comment_news
            is NewsModel.HintNoticeItem -> R.layout.item_news_notice
            is NewsModel.HintHeadItem -> R.layout.item_news_hint_head

            is NewsModel.AdItem -> R.layout.item_ad_style_normal
            is NewsModel.AdSmallItem -> R.layout.item_ad_style_small

            is NewsModel.ForyouHeaderItem -> R.layout.news_header_foryou
            is NewsModel.ForyouHeaderItem2 -> R.layout.news_header_foryou_2
            is NewsModel.TodayWeatherItem -> R.layout.news_today_weather

            is NewsModel.TodayHotItem -> R.layout.news_hot_today
            is NewsModel.BottomItem -> R.layout.item_bottom_common

            is NewsModel.BottomMoreItem -> R.layout.item_bottom_more

            is NewsModel.FollowMediaItem -> R.layout.item_follow_medias_header
            is NewsModel.WeatherHeaderItem -> R.layout.news_header_weather

            is NewsModel.LocalHeaderItem -> R.layout.local_header
            is NewsModel.ExpandItem -> R.layout.item_local_expand

            is NewsModel.ForyouLocationItem -> R.layout.item_foryou_location
            is NewsModel.LableItem -> R.layout.item_foryou_lable

            is NewsModel.ElectionScheduleItem -> R.layout.item_election_schedule
            is NewsModel.ElectionScheduleBottomItem -> R.layout.item_bottom_election_schedule
            is NewsModel.ElectionCandidateSummary -> R.layout.item_election_candidate_summary
            is NewsModel.ElectionSingleCandidateItem -> R.layout.item_election_candidate_detail
            is NewsModel.ElectionDiscussItem -> R.layout.item_election_discuss
            is NewsModel.NorPostItem ->
                when (mode) {
                    // Modes 1 and 2 reuse the common news layouts, so plain posts then get
                    // NewsSmallHolder or NewsLargeHolder. The NorPostItem branches in both
                    // onBindViewHolder overloads accept those holder classes for that reason.
                    1 -> R.layout.item_news_style_small
                    2 -> R.layout.item_news_style_compact
                    else -> R.layout.item_nor_post_default
                }
            else -> 0
        }
    }

    /**
     * Full bind, dispatched on the row subtype. Most branches cast the holder, so a row whose
     * holder class does not match throws ClassCastException. The CommonNewsItem and NorPostItem
     * branches instead skip holder classes they do not know. Row types without a branch here, such
     * as BottomItem and ElectionScheduleBottomItem, get no data at all.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)

        when {
            // With an empty highlightText, both the highlight and lastShownId are passed as "". As
            // a result, a stale lastShownId never shows unless a highlight is active.
            data is NewsModel.CommonNewsItem -> when (holder) {
                is NewsViewHolder2 -> if (!TextUtils.isEmpty(highlightText))
                    holder.bindNews(data.news, highlightText, lastShownId) else holder.bindNews(data.news, "", "")

                is NewsSmallHolder -> holder.bind(data.news)

                is NewsLargeHolder -> if (!TextUtils.isEmpty(highlightText))
                    holder.bind(data.news, highlightText, lastShownId) else holder.bind(data.news, "", "")

                else -> Unit
            }
            data is NewsModel.HotCommentNewsItem -> (holder as HotCommentViewHolder).bindHotComment(data.news)
            // The same isLocationEnabled value is given to every Foryou header bound while it
            // holds.
            data is NewsModel.ForyouHeaderItem -> (holder as ForyouHeaderViewHolder).bind(isLocationEnabled, data.list)

            data is NewsModel.ForyouHeaderItem2 -> (holder as Foryou2HeaderViewHolder).bind(data.list)
            data is NewsModel.TodayWeatherItem -> (holder as TodayWeatherViewHolder).bind(
                isLocationEnabled,
                data.weatherInfo,
                data.list
            )

            data is NewsModel.TodayHotItem -> (holder as HotTodayViewHolder).bind(data.list, 0)
            data is NewsModel.HintHeadItem -> (holder as NewsHintHeaderViewHolder).bind(data.desc)

            // Ad holders are reused across positions, so any ad view still attached is destroyed
            // and the row collapsed before anything else. If showAds is false, the row stays
            // collapsed with no ad. Otherwise the row is shown, and its divider updated, only when
            // AdHelper reports an ad ready. The request is made either way, and a null result
            // collapses the row again and stores null.
            data is NewsModel.AdItem -> {
                val itemHolder = holder as DividerAdViewHolder
                val positionId = data.positionId
                itemHolder.adView?.destroy()
                itemHolder.collapse()
                if (showAds) {
                    if (AdHelper.isAdReady()) {
                        itemHolder.show()
                        itemHolder.updateDivider()
                    }
                    // The Elvis branch runs only when showNativeAdNormal returns null. It
                    // collapses the row and leaves adView null, so the next bind has nothing to
                    // destroy.
                    itemHolder.adView = AdHelper.showNativeAdNormal(
                        itemHolder.binding.layoutAd,
                        positionId,
                        NormalAdListener(itemHolder)
                    ) ?: run {
                        itemHolder.collapse()
                        null
                    }
                }
            }

            // Follows the same destroy, collapse and request steps as the normal ad, with two
            // differences: there is no divider update, and a null result calls hide instead of
            // collapse.
            data is NewsModel.AdSmallItem -> {
                val itemHolder = holder as ArticleAdViewHolder
                val positionId = data.positionId
                itemHolder.adView?.destroy()
                itemHolder.collapse()
                if (showAds) {
                    if (AdHelper.isAdReady()) {
                        itemHolder.show()
                    }
                    itemHolder.adView = AdHelper.showNativeAdSmall(
                        itemHolder.binding.layoutAd,
                        positionId,
                        SmallAdListener(itemHolder)
                    ) ?: run {
                        itemHolder.hide()
                        null
                    }
                }
            }
            // The MediaAdapter is built once per holder and attached to mediaList on the first
            // bind. Later binds reuse it, hand it the whole row as its items and redraw it fully
            // with notifyDataSetChanged.
            data is NewsModel.FollowMediaItem -> {
                holder as BindingViewHolder
                if (holder.mediaAdapter == null) {
                    holder.mediaAdapter = MediaAdapter(holder.onClickListener).also {
                        holder.binding.mediaList.adapter = it
                    }
                }
                holder.mediaAdapter?.let {
                    it.items = data
                    it.notifyDataSetChanged()
                }
            }
            // The notice row is bound without any data from the row itself.
            data is NewsModel.HintNoticeItem -> (holder as NoticeViewHolder).bindNoticeButtons()
            data is NewsModel.WeatherHeaderItem -> {
                holder as WeatherHeaderViewHolder
                val weatherInfo = data.weatherInfo
                val list = data.list

                // The reported flag lives on the holder, so the show event is logged once per
                // holder instance, not once per row. A freshly created holder for the same row
                // logs it again.
                if (!holder.reported) {
                    AnalyticsTracker.logEvent("Home_Position_Show")
                    holder.reported = true
                }

                // A resId of 0 skips setImageResource. In that case the icon keeps whatever image
                // the reused holder showed before.
                weatherInfo?.let { td ->
                    val resId = td.resId
                    if (resId != 0) {
                        holder.binding.ivWeather.setImageResource(resId)
                    }
                }
                holder.binding.tvUnit.text = WeatherConst.unit
                // A missing weatherInfo or main leaves the temperature text null, which a TextView
                // shows as empty.
                holder.binding.tvTemp.text = weatherInfo?.main?.tempDes

                holder.binding.root.setOnClickListener(WeatherHeaderClickListener(holder, 0))

                // The fifth forecast column is shown only for five or more entries. A null or
                // empty list leaves that column's visibility as it was.
                if (!list.isNullOrEmpty()) {
                    holder.binding.itemViewWeather5.visibility =
                        if (list.size >= 5) View.VISIBLE else View.GONE
                }

                // Entries are copied into a new list and then walked by index. Only indexes 0 to 4
                // have slots. For example, a seven-day list fills slots 1 to 5, and its sixth and
                // seventh entries set nothing.
                val weathers = ArrayList<WeatherInfo>()
                list?.let {
                    weathers.addAll(it)
                    weathers.forEachIndexed { index, w ->
                        with(holder.binding) {
                            // A weekday resource id of 0 leaves that slot's weekday text
                            // unchanged.
                            if (w.showWeekDayResId != 0) {
                                val dateStr = root.context.getString(w.showWeekDayResId)
                                when (index) {
                                    0 -> tvWeekday1.text = dateStr
                                    1 -> tvWeekday2.text = dateStr
                                    2 -> tvWeekday3.text = dateStr
                                    3 -> tvWeekday4.text = dateStr
                                    4 -> tvWeekday5.text = dateStr
                                }
                            }
                            val hight = w.main?.maxTempDes
                            // Low temperature text gets a "/" prefix, so a minTempDes of "12"
                            // shows as "/12". When main is null, the high text becomes null and
                            // the low text becomes "".
                            val low = w.main?.let { "/" + it.minTempDes } ?: ""
                            when (index) {
                                0 -> {
                                    tvHightTemp1.text = hight
                                    tvLowTemp1.text = low
                                }
                                1 -> {
                                    tvHightTemp2.text = hight
                                    tvLowTemp2.text = low
                                }
                                2 -> {
                                    tvHightTemp3.text = hight
                                    tvLowTemp3.text = low
                                }
                                3 -> {
                                    tvHightTemp4.text = hight
                                    tvLowTemp4.text = low
                                }
                                4 -> {
                                    tvHightTemp5.text = hight
                                    tvLowTemp5.text = low
                                }
                            }

                            // As with the header icon, a resId of 0 leaves the previous image in
                            // that slot.
                            if (w.resId != 0) {
                                when (index) {
                                    0 -> ivWeather1.setImageResource(w.resId)
                                    1 -> ivWeather2.setImageResource(w.resId)
                                    2 -> ivWeather3.setImageResource(w.resId)
                                    3 -> ivWeather4.setImageResource(w.resId)
                                    4 -> ivWeather5.setImageResource(w.resId)
                                }
                            }
                        }
                    }
                }
            }

            // Nothing happens when the row's list is null. Otherwise the holder's decoration is
            // removed before it is added again, so repeated binds never stack its spacing. A new
            // horizontal LinearLayoutManager on the application instance is set on every bind,
            // then the holder's adapter gets its items replaced and fully redrawn.
            data is NewsModel.LocalHeaderItem -> {
                holder as LocalHeaderViewHolder
                data.list?.let { services ->
                    with(holder.binding) {
                        localServiceList.removeItemDecoration(holder.decoration)
                        localServiceList.addItemDecoration(holder.decoration)
                        localServiceList.layoutManager = LinearLayoutManager(
                            NewsApplication.getInstance(), RecyclerView.HORIZONTAL, false
                        )
                        localServiceList.adapter = holder.adapter
                    }
                    holder.adapter?.let {
                        it.items.clear()
                        it.items.addAll(services)
                        it.notifyDataSetChanged()
                    }
                }
            }
            // A full bind always shows the error state carrying "NextPage". Only the payload bind
            // below picks the no-network or empty variants.
            data is NewsModel.ExpandItem -> {
                holder as LocalExpandViewHolder
                holder.showState(LoadState.Error(Exception("NextPage")))
            }
            // The more-click listener is set again on every full bind, and again in the payload
            // path, always with 0 as its second argument.
            data is NewsModel.BottomMoreItem -> {
                holder as ClickableViewHolder
                holder.binding.root.setOnClickListener(MoreClickListener(holder, 0))
            }

            // The city name comes from CityLocator at bind time, not from the row. Both the yes
            // and no listeners receive the row so they can act on it.
            data is NewsModel.ForyouLocationItem -> {
                holder as SimpleClickViewHolder
                holder.binding.tvCityName.text = CityLocator.getLocationName()
                holder.binding.btnYes.setOnClickListener(LocationClickListener(holder, data))
                holder.binding.btnNo.setOnClickListener(LocationNoClickListener(holder, data))
            }
            // A new FlexboxLayoutManager and a new LableAdapter over a copy of the row's list are
            // installed on every bind. Later changes to data.list therefore do not reach the shown
            // adapter.
            data is NewsModel.LableItem -> {
                holder as LableViewHolder
                holder.binding.tags.layoutManager = FlexboxLayoutManager(holder.binding.root.context)

                val tempList = ArrayList<Any>()
                tempList.addAll(data.list)

                holder.binding.tags.adapter = LableAdapter(tempList, holder.onClickListener)
            }

            data is NewsModel.ElectionScheduleItem -> {
                holder as ElectionScheduleViewHolder
                val scheduleModel = data
                val schedule = scheduleModel.scheduleInfo
                // The header shows only at adapter position 0, and only when the row was not
                // opened from a detail page. In a detail page, the card is also disabled.
                if (position == 0 && !data.isFromDetail) {
                    holder.binding.header.visibility = View.VISIBLE
                } else {
                    holder.binding.header.visibility = View.GONE
                }
                holder.binding.card.isEnabled = !data.isFromDetail
                holder.binding.scheduleName.text = schedule.title
                if (TextUtils.isEmpty(schedule.desc)) {
                    holder.binding.desc.visibility = View.GONE
                } else {
                    holder.binding.desc.visibility = View.VISIBLE
                    holder.binding.desc.text = schedule.desc
                }
                // startTime is multiplied by 1000 before DateHelper.getMonthRes, so it is treated
                // as seconds and passed on as milliseconds. For example, 1234 becomes 1234000.
                holder.binding.month.text = holder.binding.root.context.getString(
                    DateHelper.getMonthRes(schedule.startTime * 1000L)
                )
                holder.binding.day.text = schedule.scheduleDay
                // The two flags are checked one after the other. If both are set, the not-started
                // text wins because it is written last. If neither is set, the status text and
                // colour are left as the reused holder last had them.
                if (schedule.isProcess) {
                    holder.binding.status.text =
                        holder.binding.root.context.getString(R.string.App_InProgress)
                    holder.binding.status.setTextColor(
                        holder.binding.root.context.getColor(
                            R.color.c5
                        )
                    )
                }
                if (schedule.isFuture) {
                    holder.binding.status.text =
                        holder.binding.root.context.getString(R.string.App_NotStarted)
                    holder.binding.status.setTextColor(
                        holder.binding.root.context.getColor(
                            R.color.t1
                        )
                    )
                }
                holder.binding.card.setDebouncedClickListener(ElectionScheduleClickListener(holder, schedule))
            }

            // Each of the three party lists gets its setup only when it has no adapter yet: an 8
            // dp spacing decoration, a wrapping flexbox row layout and a new
            // ElectionCandidateAdapter. Later binds only resubmit the filtered candidates, so the
            // decoration is added once. The three filters are independent, so a candidate with
            // more than one flag set appears in each matching list. An adapter of another class
            // makes the as? cast null, and nothing is submitted.
            data is NewsModel.ElectionCandidateSummary -> {
                holder as ElectionSummaryViewHolder
                val candidates = data.candidates
                val republic = holder.binding.republic.adapter
                val demo = holder.binding.democrat.adapter
                val neutral = holder.binding.neutral.adapter

                if (republic == null) {
                    holder.binding.republic.addItemDecoration(SpacingItemDecoration(8.dpToPx().toInt()))
                    holder.binding.republic.layoutManager = FlexboxLayoutManager(holder.binding.root.context, FlexDirection.ROW, FlexWrap.WRAP)
                    val rAdapter = ElectionCandidateAdapter(holder.onClickLister)
                    rAdapter.submit(candidates.filter { it.isRePublic })
                    holder.binding.republic.adapter = rAdapter
                } else {
                    (republic as? ElectionCandidateAdapter)?.submit(candidates.filter { it.isRePublic })
                }

                if (demo == null) {
                    holder.binding.democrat.addItemDecoration(SpacingItemDecoration(8.dpToPx().toInt()))
                    holder.binding.democrat.layoutManager = FlexboxLayoutManager(holder.binding.root.context, FlexDirection.ROW, FlexWrap.WRAP)
                    val demoAdapter = ElectionCandidateAdapter(holder.onClickLister)
                    demoAdapter.submit(candidates.filter { it.isDemocrat })
                    holder.binding.democrat.adapter = demoAdapter
                } else {
                    (demo as? ElectionCandidateAdapter)?.submit(candidates.filter { it.isDemocrat })
                }

                if (neutral == null) {
                    holder.binding.neutral.addItemDecoration(SpacingItemDecoration(8.dpToPx().toInt()))
                    holder.binding.neutral.layoutManager = FlexboxLayoutManager(holder.binding.root.context, FlexDirection.ROW, FlexWrap.WRAP)
                    val neutralAdapter = ElectionCandidateAdapter(holder.onClickLister)
                    neutralAdapter.submit(candidates.filter { it.isNeutral })
                    holder.binding.neutral.adapter = neutralAdapter
                } else {
                    (neutral as? ElectionCandidateAdapter)?.submit(candidates.filter { it.isNeutral })
                }
            }

            data is NewsModel.ElectionSingleCandidateItem -> {
                holder as ElectionCandidateDetailViewHolder
                val candidateModel = data
                val candidate = candidateModel.candidate
                val info = candidateModel.detail

                holder.binding.profession.text = info.title

                holder.binding.decelerate.text = holder.binding.root.context.getString(
                    R.string.App_Candidate_Date,
                    info.getDeclaredDes(holder.binding.root.context)
                )

                holder.binding.name.text = candidate.name

                // The same ImageTransform object serves as both the transform and the placeholder
                // for the avatar load.
                val requestOptions = ImageTransform(holder.binding.root.context)
                ImageLoader.with(holder.binding.root.context)
                    .load(candidate.headImage)
                    .transform(requestOptions)
                    .placeholder(requestOptions)
                    .into(holder.binding.avatar)
                holder.binding.boarder.setStrokeColorResource(candidate.borderColor)
                // Withdrawn candidates are drawn at half opacity. The else branch restores full
                // opacity because the holder may have shown a withdrawn candidate before.
                if (candidate.isOut) {
                    holder.binding.boarder.alpha = 0.5f
                    holder.binding.avatar.alpha = 0.5f
                } else {
                    holder.binding.boarder.alpha = 1.0f
                    holder.binding.avatar.alpha = 1.0f
                }
                // candidateId is stored before updateFollowState, so the follow state and the
                // follow click listener both refer to this candidate.
                holder.candidateId = candidate.id
                holder.updateFollowState(candidate)
                // The root gets a no-op debounced listener.
                holder.binding.root.setDebouncedClickListener(NoOpViewClickListener)
                holder.binding.actonFollow.setDebouncedClickListener(FollowClickListener(holder, candidate))

                holder.binding.summary.text = info.getSummary(holder.binding.root.context)

                holder.binding.about.text = info.intro

                // Previous biography views are cleared first so a rebind does not append
                // duplicates. Blank entries are skipped, and the rest are shown trimmed.
                holder.binding.biographies.removeAllViews()
                info.politicalContent().forEach { content ->
                    if (content.trim().isNotEmpty()) {
                        val biography = BiographyView(holder.binding.root.context).apply {
                            setShowText(content.trim())
                        }
                        holder.binding.biographies.addView(biography)
                    }
                }

                // The source line embeds sourceUrl into a formatted string. Tapping it hands the
                // whole info object to OpenSourceClickListener.
                holder.binding.from.text =
                    holder.binding.root.context.getString(
                        R.string.App_All_The_Above_Information_Comes_From,
                        info.sourceUrl
                    )
                holder.binding.from.setDebouncedClickListener(OpenSourceClickListener(info))
            }

            data is NewsModel.ElectionDiscussItem -> (holder as ElectionNewsViewHolder).bindNews(data.news)
            // Plain posts pass the adapter position and true to NewsItemViewHolder.
            // NewsLargeHolder gets no highlight here, unlike common news.
            data is NewsModel.NorPostItem -> when (holder) {
                is NewsItemViewHolder -> holder.bind(position, data.news, true)
                is NewsSmallHolder -> holder.bind(data.news)
                is NewsLargeHolder -> holder.bind(data.news, "", "")
                else -> Unit
            }
        }
    }

    /**
     * viewType is the layout id from getItemViewType. Every id without its own branch, including
     * 0, falls to the else branch and builds a default NewsViewHolder2 card. Some branches inflate
     * from parent.context and others from the adapter's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The inflated root is cast to TextView, so this layout must have a TextView root or
            // creating the holder throws.
            R.layout.item_news_hint_head -> NewsHintHeaderViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_news_hint_head, parent, false) as TextView
            )
            R.layout.item_news_notice -> NoticeViewHolder(
                NewsNoticeBinding.inflate(LayoutInflater.from(parent.context), parent),
                onItemClick,
                fromPage
            )
            // Registering releaseAction lets disposeAll release this holder later, even if it is
            // never recycled.
            R.layout.item_ad_style_normal -> {
                val binding = AdNormalBinding.inflate(LayoutInflater.from(context), parent)
                DividerAdViewHolder(binding).also {
                    disposables.add(it.releaseAction)
                }
            }
            // Small ad holders register here too. onViewRecycled has no branch for
            // ArticleAdViewHolder, so disposeAll is what runs their release action.
            R.layout.item_ad_style_small -> {
                val binding = AdSmallBinding.inflate(LayoutInflater.from(parent.context), parent)
                ArticleAdViewHolder(binding).also {
                    disposables.add(it.releaseAction)
                }
            }
            R.layout.item_hot_comment_news -> {
                val layout = LayoutInflater.from(context)
                    .inflate(R.layout.item_hot_comment_news, parent, false)
                HotCommentBinding2.bind(layout).run {
                    HotCommentViewHolder(
                        context,
                        this,
                        onItemClick,
                        onFailLoadImage
                    )
                }
            }
            // This is where the constructor's fragment must be non-null.
            R.layout.news_header_foryou_2 -> Foryou2HeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
                .run {
                    Foryou2HeaderViewHolder(
                        fragment!!,
                        this,
                        onItemClick,
                    )
                }
            R.layout.news_header_foryou -> ForyouHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
                .run {
                    ForyouHeaderViewHolder(
                        this,
                        onItemClick,
                        onFailLoadImage
                    )
                }

            R.layout.news_hot_today -> HotTodayBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
                .run {
                    HotTodayViewHolder(
                        this,
                        onItemClick,
                    )
                }
            R.layout.news_today_weather -> TodayWeatherBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
                .run {
                    TodayWeatherViewHolder(
                        this,
                        onItemClick,
                    )
                }

            // BottomItem rows get this holder, but onBindViewHolder has no branch for them, so
            // they show the layout as inflated.
            R.layout.item_bottom_common -> SimpleItemBinding
                .inflate(LayoutInflater.from(context), parent)
                .run { SimpleClickViewHolder2(this, onItemClick) }

            R.layout.item_bottom_more -> LayoutInflater.from(context).inflate(
                R.layout.item_bottom_more, parent, false
            ).run { ClickableViewHolder(ClickItemBinding.bind(this), onItemClick) }

            R.layout.news_header_weather -> LayoutInflater.from(parent.context).inflate(
                R.layout.news_header_weather, parent, false
            ).run { WeatherHeaderViewHolder(WeatherHeaderBinding.bind(this), onItemClick) }
            R.layout.item_follow_medias_header -> LayoutInflater.from(parent.context).inflate(
                R.layout.item_follow_medias_header, parent, false
            ).run { BindingViewHolder(FollowMediaBinding.bind(this), onItemClick) }

            R.layout.item_foryou_lable -> LayoutInflater.from(context)
                .inflate(R.layout.item_foryou_lable, parent, false)
                .run {
                    LableViewHolder(LableBinding.bind(this), onItemClick)
                }
            R.layout.item_foryou_location -> LayoutInflater.from(context)
                .inflate(R.layout.item_foryou_location, parent, false)
                .run {
                    SimpleClickViewHolder(LocationBinding.bind(this), onItemClick)
                }
            R.layout.local_header -> LayoutInflater.from(parent.context)
                .inflate(R.layout.local_header, parent, false)
                .run {
                    LocalHeaderViewHolder(LocalHeaderBinding.bind(this), onItemClick)
                }
            // This holder receives the parent directly rather than an inflated binding.
            R.layout.item_local_expand -> LocalExpandViewHolder(parent, onItemClick)
            R.layout.item_election_schedule -> LayoutInflater.from(context)
                .inflate(R.layout.item_election_schedule, parent, false)
                .run {
                    ElectionScheduleViewHolder(ElectionScheduleBinding.bind(this))
                }
            R.layout.item_bottom_election_schedule -> LayoutInflater.from(context)
                .inflate(R.layout.item_bottom_election_schedule, parent, false)
                .run {
                    ElectionEmptyViewHolder(ElectionEmptyBinding.bind(this))
                }
            R.layout.item_election_candidate_summary -> LayoutInflater.from(context)
                .inflate(R.layout.item_election_candidate_summary, parent, false)
                .run {
                    ElectionSummaryViewHolder(ElectionCandidateSummaryBinding.bind(this), onItemClick)
                }
            R.layout.item_election_candidate_detail -> LayoutInflater.from(context)
                .inflate(R.layout.item_election_candidate_detail, parent, false)
                .run {
                    ElectionCandidateDetailViewHolder(
                        ElectionCandidateDetailBinding.bind(this),
                        onItemClick
                    )
                }
            R.layout.item_election_discuss -> ElectionNewsBinding
                .inflate(LayoutInflater.from(context), parent)
                .run { ElectionNewsViewHolder(this, onItemClick, true) }
            R.layout.item_news_style_small -> {
                val binding = ItemNewsSmallBinding.bind(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_news_style_small, parent, false)
                )
                NewsSmallHolder(context, binding, onItemClick, onFailLoadImage)
            }
            // The compact layout is bound through ItemNewsLargeBinding and driven by
            // NewsLargeHolder, so it must contain the views that binding expects.
            R.layout.item_news_style_compact -> {
                val binding = ItemNewsLargeBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_news_style_compact,
                        parent,
                        false
                    )
                )
                NewsLargeHolder(context, binding, onItemClick, onFailLoadImage)
            }
            R.layout.item_nor_post_default -> {
                val binding = NorPostBinding.inflate(LayoutInflater.from(context), parent)
                NewsItemViewHolder(context, binding, onItemClick, onFailLoadImage, true)
            }
            else -> {
                // The default card also serves every unknown view type, including 0.
                val binding = NewsCardStyle.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_news_style_default,
                        parent,
                        false
                    )
                )
                NewsViewHolder2(context, binding, onItemClick, onFailLoadImage)
            }
        }
    }

    /**
     * Only NewsViewHolder2 and NewsSmallHolder clear their images, and only DividerAdViewHolder
     * runs its release action. Every other holder, including NewsLargeHolder and
     * ArticleAdViewHolder, passes through unchanged.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is NewsViewHolder2 -> (holder).clearImages()
            is NewsSmallHolder -> (holder).clearImages()
            is HotCommentViewHolder -> Unit
            is NewsItemViewHolder -> Unit
            is DividerAdViewHolder -> holder.releaseAction()
            else -> Unit
        }
    }

    /**
     * With payloads, only part of the row is redrawn, and the payload values are ignored except
     * for ExpandItem. With none, this falls back to the full bind. For example, updateNewsLike
     * notifies with "like", which for a CommonNewsItem in a NewsViewHolder2 redraws only the
     * footer.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            val data = getItem(position)

            when {
                data is NewsModel.CommonNewsItem -> when (holder) {
                    is NewsViewHolder2 -> (holder).bindFooter(data.news)
                    is NewsSmallHolder -> holder.bindStatus(data.news)
                    is NewsLargeHolder -> holder.bindDetails(data.news)
                    else -> Unit
                }
                data is NewsModel.HotCommentNewsItem -> (holder as HotCommentViewHolder).bindHotComment(data.news)
                data is NewsModel.ExpandItem -> {
                    // Only the first payload is read, and only when it is a String. Known strings
                    // choose the no-network or empty error state, and any other string gives
                    // "NextPage".
                    if (payloads[0] is String) {
                        holder as LocalExpandViewHolder
                        if (payloads[0] == "local_expand_no_network") {
                            holder.showState(LoadState.Error(Exception(context.getString(R.string.App_No_NetWork))))
                        } else if (payloads[0] == "local_expand_empty") {
                            holder.showState(LoadState.Error(Exception("empty")))
                        } else {
                            holder.showState(LoadState.Error(Exception("NextPage")))
                        }
                    }
                }
                data is NewsModel.BottomMoreItem -> {
                    holder as ClickableViewHolder
                    holder.binding.root.setOnClickListener(MoreClickListener(holder, 0))
                }
                // Ad rows ignore payloads, so a partial change never destroys or reloads their ad
                // view.
                data is NewsModel.AdSmallItem || data is NewsModel.AdItem -> {}
                // Election discussion rows have no partial path and always get a full bind.
                data is NewsModel.ElectionDiscussItem -> onBindViewHolder(holder, position)

                data is NewsModel.NorPostItem -> when (holder) {
                    is NewsItemViewHolder -> (holder).bindFooter(data.news)
                    is NewsSmallHolder -> holder.bindStatus(data.news)
                    is NewsLargeHolder -> holder.bindDetails(data.news)
                    else -> Unit
                }
                else -> Unit
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * The like and share state of news changed elsewhere: every row of the same news takes its
     * like flag and its like and share counts, and redraws its footer.
     */
    fun updateNewsLike(news: News) {
        // Finds every row carrying the same newsId and overwrites the like flag and counts on the
        // News object those rows hold. Each match is then notified with the "like" payload. The
        // list is not resubmitted, so the diff callback is not involved. Rows without news, per
        // rowNews, are skipped.
        currentList.forEachIndexed { index, model ->
            val row = model.rowNews() ?: return@forEachIndexed
            if (row.newsId == news.newsId) {
                row.isLiked = news.isLiked
                row.likeCount = news.likeCount
                row.shareCount = news.shareCount
                notifyItemChanged(index, "like")
            }
        }
    }

    /** A comment on the news newsId was added (delta 1) or deleted (delta -1). */
    fun updateNewsComment(newsId: Long, delta: Int) {
        currentList.forEachIndexed { index, model ->
            val row = model.rowNews() ?: return@forEachIndexed
            if (row.newsId == newsId) {
                // The count never drops below 0. For example, 0 with delta -1 stays 0, and 5 with
                // delta 1 becomes 6.
                row.commentCount = maxOf(0, row.commentCount + delta)
                notifyItemChanged(index, "comment")
            }
        }
    }

    /** The reader is not interested in newsId: its rows leave the list. */
    fun removeNews(newsId: Long) {
        // Rows for which rowNews is null never match and always stay. submitList runs only when at
        // least one row was removed. For example, ten rows with two of this id submit a list of
        // eight.
        val list = currentList.filterNot { it.rowNews()?.newsId == newsId }
        if (list.size != currentList.size) {
            submitList(list)
        }
    }

    /**
     * Only these four row types carry a News. Every other row yields null, which the update and
     * remove helpers treat as no match.
     */
    private fun NewsModel.rowNews(): News? = when (this) {
        is NewsModel.CommonNewsItem -> news
        is NewsModel.HotCommentNewsItem -> news
        is NewsModel.NorPostItem -> news
        is NewsModel.ElectionDiscussItem -> news
        else -> null
    }
}
