/*
 * The adapter is created in onCreateView, so the request started in onViewCreated always finds it
 * set. The fetch runs in the view's lifecycle scope, so it is cancelled when the view is
 * destroyed.
 */
package relatenews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news.adapter.RelatedNewsAdapter
import app.news.api.UserApiHolder
import app.newsdetail.NewsDetailLauncher
import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.launch

/**
 * The news related to the one whose id the hosting activity got ("intent_ext_news_id"), as a list;
 * a tap opens that news.
 */
class RelateNewsFragment : Fragment() {

    private lateinit var adapter: RelatedNewsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = RelatedNewsAdapter(
            requireActivity(),
            onFailLoadImage = { _, _, _ -> },
            onClickLister = { _, news, _ -> NewsDetailLauncher.openRelateNews(requireActivity(), news as News) }
        )
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@RelateNewsFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without the extra, the id defaults to 0, and that 0 is still sent as news_id.
        val newsId = requireActivity().intent.getLongExtra("intent_ext_news_id", 0L)
        viewLifecycleOwner.lifecycleScope.launch {
            val list = UserApiHolder.request {
                getRelatedNews(hashMapOf("news_id" to newsId)).await()
            }.response?.data?.list ?: return@launch
            adapter.setData(list)
        }
    }
}
