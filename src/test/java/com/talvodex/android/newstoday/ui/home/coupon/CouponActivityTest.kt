package com.talvodex.android.newstoday.ui.home.coupon

import app.home.coupon.ConsumeCategoryFragment
import app.location.CityLocator
import app.splash.SplashViewModel
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.model.ConsumeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import start.idleUntil

/** The local offers screen: one tab per offer category of the server, each listing the city's offers. */
@RunWith(RobolectricTestRunner::class)
class CouponActivityTest {

    @Test
    fun tabsAreTheServersCategoriesAndTheFirstListsItsOffers() {
        AppDriver.startServer()
        val splash = SplashViewModel()
        splash.loadUser()
        assertTrue(idleUntil { splash.ready.value == true })
        CityLocator.saveCurrentCity(true, City(cityName = "Washington", serviceCityId = "1840006060"), false)

        val controller = Robolectric.buildActivity(CouponActivity::class.java).setup()
        val coupon = { controller.get().supportFragmentManager.fragments.filterIsInstance<CouponFragment>().single() }
        assertTrue(idleUntil { coupon().categories.isNotEmpty() })
        assertEquals(listOf("Restaurants", "Groceries", "Entertainment"), coupon().categories.map { it.name })

        val first = { coupon().childFragmentManager.fragments.filterIsInstance<ConsumeCategoryFragment>().firstOrNull() }
        val offers = { first()?.adapter?.currentList.orEmpty().filterIsInstance<ConsumeModel.CouponItem>().map { it.coupon } }
        assertTrue(idleUntil { offers().isNotEmpty() })
        assertTrue(offers().all { it.name.startsWith("Lunch special") })

        // Shown to its end (the list asks for more as it is laid out): each offer once, then the end row.
        val list = first()!!.binding!!.list
        val shown = {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 5000)
            (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildViewHolder(it).itemViewType == R.layout.item_coupon }
                .flatMap { texts(it) }.filter { it.startsWith("Lunch special") }
        }
        assertTrue(idleUntil { first()?.adapter?.currentList.orEmpty().any { it is ConsumeModel.BottomItem } && shown().isNotEmpty() })
        idleUntil(2_000) { false }
        assertEquals(shown().distinct(), shown())

        // Turned, the screen is made again: the restored offers page finds its place and lists its tabs again.
        controller.recreate()
        assertTrue(idleUntil { coupon().view?.parent != null && coupon().categories.isNotEmpty() })
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
