/*
 * Routes click events from the local home page to analytics logging and screen launches. It uses
 * the host LocalFragment for its activity, its context and its localServices list. Being a
 * function object of view, payload and event, it can be passed wherever that click callback type
 * is expected. Any event it does not list falls into an empty branch and does nothing.
 */
package app.ui.callbacks

import android.view.View
import app.detail.cover.AnalyticsTracker
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.network.rsp.LocalService
import com.talvodex.android.newstoday.ui.election.ElectionActivity
import com.talvodex.android.newstoday.ui.home.coupon.CouponActivity
import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity
import com.talvodex.android.newstoday.ui.localservice.LocalServicesListActivity
import com.talvodex.android.newstoday.ui.news.detail.NewsLinkActivity

class LocalServiceClickHandler(
    private val fragment: LocalFragment
) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, data: Any, event: ClickEvent) {
        when (event) {
            ClickEvent.CLICK_HEADER_WEATHER -> {
                AnalyticsTracker.logEvent("Home_Local_Weather_Click")
                WeatherDetailActivity.start(
                    fragment.requireActivity(),
                    "Local"
                )
            }

            ClickEvent.CLICK_LOCAL_COUPON -> {
                AnalyticsTracker.logEvent("Home_Local_Coupon_Click")
                CouponActivity.start(
                    fragment.requireActivity(),
                )
            }

            ClickEvent.CLICK_LOCAL_SERVICE -> {
                // The payload is untyped, so a payload that is not a LocalService is ignored, with
                // nothing logged or opened.
                if (data is LocalService) {
                    AnalyticsTracker.logEvent(
                        "Sum_Local_Service_Click",
                        "Type",
                        data.name
                    )

                    // context is null when the fragment is detached, and the link screen is then
                    // skipped quietly. The other branches use requireActivity, which throws in
                    // that state.
                    fragment.context?.let {
                        NewsLinkActivity.start(
                                it,
                                "isBrowsermMde",
                                data.url,
                                "LocalService"
                        )
                    }
                }
            }

            ClickEvent.CLICK_AMERICAN_ELECTION -> {
                ElectionActivity.start(
                    fragment.requireActivity(),
                    2
                )
            }

            ClickEvent.CLICK_LOCAL_SERVICE_MORE -> {
                // An empty service list opens nothing, so the list screen never receives an empty
                // list.
                if (fragment.localServices.isNotEmpty()) {
                    LocalServicesListActivity.start(
                        fragment.requireActivity(),
                        fragment.localServices
                    )
                }
            }

            else -> {}
        }
    }
}
