package adapter.holder

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.city.MediaAdapter
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.MediaDetailModel
import com.talvodex.android.newstoday.model.NewsModel
import yh.Foryou2HeaderBinding

/**
 * The source strip above For You and Today: the sources of the header list, then the discover
 * entry. Taps go to onClickListener (CLICK_MEDIA_SOURCE, CLICK_FOLLOW, CLICK_DISCOVER).
 */
class Foryou2HeaderViewHolder(
    val fragment: Fragment,
    val binding: Foryou2HeaderBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val mediaAdapter = MediaAdapter(onClickListener)

    init {
        binding.mediaList.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.mediaList.adapter = mediaAdapter
    }

    fun bind(list: List<MediaDetailModel>?) {
        val medias = list.orEmpty().mapNotNull { (it as? MediaDetailModel.MediaHeaderItem)?.newsMedia }
        mediaAdapter.items = NewsModel.FollowMediaItem(medias, medias.size)
        mediaAdapter.notifyDataSetChanged()
    }
}
