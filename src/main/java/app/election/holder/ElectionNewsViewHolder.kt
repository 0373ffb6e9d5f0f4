/*
 * Binds one election news post into its row: header, expandable content, publish time, an optional
 * faction badge, an optional location, the bottom action bar and click routing. allowComment goes
 * to the bottom bar as given and to the header inverted. Row taps either go to onClickLister or
 * open the post detail screen, depending on the hosting activity. Faction taps reach the callback
 * except inside ElectionDiscussFactionActivity.
 */
package app.election.holder

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.setDebouncedClickListener
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.election.ElectionDiscussFactionActivity
import com.talvodex.android.newstoday.ui.mycontent.MyContentActivity
import app.newsdetail.NewsDetailLauncher
import yh.ElectionNewsBinding

class ElectionNewsViewHolder(val binding: ElectionNewsBinding,
                             val onClickLister: (View, Any, ClickEvent) -> Unit,
                             val allowComment: Boolean,
): RecyclerView.ViewHolder(binding.root) {

    fun bindNews(news: News) {
        val content = news.getRealElectionContent()
        // Without election content nothing below runs, so no view is updated and no listener is
        // set for this row.
        if (content == null) {
            return
        }
        binding.headerView.showNews(news, !allowComment)

        binding.contentText.expandEnabled = true
        binding.contentText.setOriginalText(SpannableString(content.getContent()))

        binding.publishTime.setText(content.getPublish(binding.root.context))

        // getSupport yields a string resource id. When it is non-null the badge shows with its
        // text and colors from the content, and when it is null the badge is hidden.
        content.getSupport()?.let {
            binding.faction.setVisibility(View.VISIBLE)
            binding.factionText.setText(binding.root.context.getString(it))
            binding.faction.setBackgroundColor(binding.root.context.getColor(content.getSupportColor()))
            binding.factionText.setTextColor(binding.root.context.getColor(content.getSupportTextColor()))
        } ?: run {
            binding.faction.setVisibility(View.GONE)
        }

        // The city name, location icon and separator dot are shown or hidden together.
        // TextUtils.isEmpty treats null and "" alike, so both hide all three.
        if (TextUtils.isEmpty(content.getDisplayArea())) {
            binding.cityName.setVisibility(View.GONE)
            binding.icLocation.setVisibility(View.GONE)
            binding.dot.setVisibility(View.GONE)
        } else {
            binding.cityName.setVisibility(View.VISIBLE)
            binding.icLocation.setVisibility(View.VISIBLE)
            binding.dot.setVisibility(View.VISIBLE)
            binding.cityName.setText(content.getDisplayArea())
        }

        binding.bottomBar.bindActions(news, allowComment) {
            onClickLister(it, news, ClickEvent.CLICK_NEW_LIST_COMMENT)
        }

        // The checks run in order. MyContentActivity hosts delegate with CLICK_NEW, any other
        // FragmentActivity opens the post detail with the "election_schedule" source, and other
        // contexts ignore the tap.
        binding.root.setDebouncedClickListener { view ->
            if (binding.root.context is MyContentActivity) {
                onClickLister(view, news, ClickEvent.CLICK_NEW)
            } else if (binding.root.context is FragmentActivity) {
                NewsDetailLauncher.openPostDetail(
                    binding.root.context as FragmentActivity,
                    news.getId(),
                    news.getNewsId(),
                    "election_schedule"
                )
            }
        }
        // Inside ElectionDiscussFactionActivity no faction listener is attached here, so tapping
        // the badge does not raise CLICK_ELECTION_DISCUSS_FACTION.
        if (binding.root.context !is ElectionDiscussFactionActivity) {
            binding.faction.setDebouncedClickListener { view ->
                onClickLister(view, content.getSupportEnum(), ClickEvent.CLICK_ELECTION_DISCUSS_FACTION)
            }
        }

        binding.root.setOnTouchListener(NewsTouchListener(this))
    }
}
