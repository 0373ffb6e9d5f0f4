/*
 * Builds the offers pager in two steps. On an IO coroutine it takes the cached categories, or asks
 * the server for the city that CityLocator gives. Back on the main thread it fills categories and
 * attaches the pager and its tab mediator. The view may be gone by then, so nothing is built if
 * the binding is null.
 */
package com.talvodex.android.newstoday.ui.home.coupon

import app.home.coupon.ClickHandler
import app.home.coupon.CategoryPagerAdapter
import app.home.coupon.ConsumeCategoryAdapter
import app.detail.cover.MmkvStore
import util.GsonUtil

import androidx.lifecycle.lifecycleScope
import app.location.CityLocator
import app.mainevents.BaseFragment
import app.news.api.UserApiHolder
import com.google.android.material.tabs.TabLayoutMediator
import com.talvodex.android.newstoday.network.req.CityReq
import com.talvodex.android.newstoday.network.rsp.ConsumeCategory
import databinding.FragmentCouponBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.applovin.exoplayer2.a.RefreshAndTabHandler

/**
 * The local offers of the reader's city: one tab per offer category (as cached at the start, else
 * from the server), each a
 * ConsumeCategoryFragment; the close button leaves the screen.
 */
class CouponFragment : BaseFragment<FragmentCouponBinding>() {

    /**
     * Filled on the main thread just before the pager adapter is made, and that adapter is given
     * this fragment.
     */
    val categories = ArrayList<ConsumeCategory>()

    override fun createBinding() = FragmentCouponBinding.inflate(layoutInflater)

    override fun initView() {
        val binding = binding ?: return
        binding.actionClose.setOnClickListener(ClickHandler(this, 0))
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val req = CityReq(CityLocator.getCityStateName(), CityLocator.getServiceCityId())
            // The server is asked only when the cache yields no category; a failed request or
            // missing data gives an empty list and no tabs.
            val list = cachedCategories().ifEmpty {
                UserApiHolder.request { fetchConsumeCategories(req) }.response?.data?.list.orEmpty()
            }
            withContext(Dispatchers.Main) {
                // The request can outlast the view, so the fragment's current binding is read
                // again rather than the one captured at the start.
                val views = this@CouponFragment.binding ?: return@withContext
                categories.clear()
                categories.addAll(list)
                views.pager.adapter = CategoryPagerAdapter(this@CouponFragment, childFragmentManager, viewLifecycleOwner.lifecycle)
                TabLayoutMediator(views.tabLayout, views.pager, RefreshAndTabHandler(this@CouponFragment, 0)).attach()
            }
        }
    }

    /** The categories the start stored (MmkvStore.putList under key_consume_category). */
    private fun cachedCategories(): List<ConsumeCategory> {
        // The count key tells how many numbered entries were stored; entries 0 to count-1 are
        // read.
        val count = MmkvStore.getInt("key_consume_category_array_index")
        // An entry that fails to parse is dropped: with count 3 and entry 1 broken, two categories
        // remain.
        return (0 until count).mapNotNull { i ->
            runCatching {
                GsonUtil.getGson().fromJson<ConsumeCategory>(MmkvStore.getString("key_consume_category$i"), ConsumeCategoryAdapter().type)
            }.getOrNull()
        }
    }
}
