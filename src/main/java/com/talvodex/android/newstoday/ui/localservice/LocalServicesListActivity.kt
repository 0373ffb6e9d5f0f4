/*
 * Lists the services in a four-column grid and sends each tap to the screen for that entry. The
 * entries come through the static pending list that start fills just before it launches the
 * activity. Weather, offers, election and link entries each open their own screen, and any other
 * event does nothing.
 */
package com.talvodex.android.newstoday.ui.localservice

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.detail.cover.AnalyticsTracker
import app.detail.cover.isRepeatTap
import app.ui.click.BaseBindingActivity
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.LocalServiceModel
import com.talvodex.android.newstoday.network.rsp.LocalService
import com.talvodex.android.newstoday.ui.election.ElectionActivity
import com.talvodex.android.newstoday.ui.home.coupon.CouponActivity
import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity
import com.talvodex.android.newstoday.ui.news.detail.NewsLinkActivity
import databinding.ActivityLocalServicesBinding
import ih.LocalServiceAdapter

/**
 * Every entry of the Local tab's services row (the row shows the first seven and "more"): a tap
 * opens the entry as on the row.
 */
class LocalServicesListActivity : BaseBindingActivity<ActivityLocalServicesBinding>() {

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        ActivityLocalServicesBinding.inflate(layoutInflater)

    override fun init() {
        // The adapter takes a copy of pending when the screen is made; later calls to start do not
        // change it.
        val adapter = LocalServiceAdapter { view, data, event -> onEntryClick(view, data, event) }
        adapter.items.addAll(pending)
        binding.list.layoutManager = GridLayoutManager(this, 4)
        binding.list.adapter = adapter
    }

    private fun onEntryClick(view: View, data: Any, event: ClickEvent) {
        // A quick repeat tap is ignored, so one entry cannot open its screen twice.
        if (isRepeatTap()) return
        when (event) {
            ClickEvent.CLICK_HEADER_WEATHER -> WeatherDetailActivity.start(this, "Local")
            ClickEvent.CLICK_LOCAL_COUPON -> CouponActivity.start(this)
            ClickEvent.CLICK_AMERICAN_ELECTION -> ElectionActivity.start(this, 2)
            // Only a LocalService payload opens a link; it logs the service's name and opens its
            // url under that name.
            ClickEvent.CLICK_LOCAL_SERVICE -> if (data is LocalService) {
                AnalyticsTracker.logEvent("Sum_Local_Service_Click", "Type", data.name)
                NewsLinkActivity.start(this, data.name, data.url, "LocalService")
            }
            else -> Unit
        }
    }

    companion object {
        /** The entries handed over by start, read when the screen is made. */
        private val pending = ArrayList<LocalServiceModel>()

        /**
         * Must be called before the activity is made, since init reads pending.
         */
        fun start(activity: Activity, services: List<LocalServiceModel>) {
            pending.clear()
            pending.addAll(services)
            activity.startActivity(Intent(activity, LocalServicesListActivity::class.java))
        }
    }
}
