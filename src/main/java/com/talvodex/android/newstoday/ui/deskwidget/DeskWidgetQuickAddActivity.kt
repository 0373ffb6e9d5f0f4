/*
 * Offers a screen where the user asks the launcher to pin one of six home-screen widgets: big,
 * long and min variants, each in a news and a weather form. createBinding inflates the quick-add
 * layout, checks that six containers, six images and six text views exist, and keeps the root plus
 * the six text views. init sets the toolbar, and loadData gives each text view a click listener
 * that sends a pin request for the matching widget provider through a lazily obtained
 * AppWidgetManager. loadData casts the generic binding, so it relies on createBinding having
 * returned an ActivityDeskWidgetQuickAddBinding.
 */
package com.talvodex.android.newstoday.ui.deskwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.click.BaseBindingActivity
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.R.id as ResourceIds
import com.talvodex.android.newstoday.deskwidget.BigNewsDeskWidget
import com.talvodex.android.newstoday.deskwidget.BigWeatherDeskWidget
import com.talvodex.android.newstoday.deskwidget.LongNewsDeskWidget
import com.talvodex.android.newstoday.deskwidget.LongWeatherDeskWidget
import com.talvodex.android.newstoday.deskwidget.MinNewsDeskWidget
import com.talvodex.android.newstoday.deskwidget.MinWeatherDeskWidget
import databinding.ActivityDeskWidgetQuickAddBinding
import app.detail.cover.setDebouncedClickListener

/**
 * Holds no state besides widgetManager, and each pin request is independent, so tapping several
 * labels asks for several widgets.
 */
class DeskWidgetQuickAddActivity : BaseBindingActivity<ViewBinding>() {
    companion object {
    }
    /**
     * Fetched on first use, which is the first tap on a label, then reused for every later
     * request; this activity serves as the Context.
     */
    private val widgetManager by lazy { AppWidgetManager.getInstance(this) }
    /**
     * Inflates without attaching (attachToRoot is false) and returns only after all eighteen
     * lookups succeed. Containers and images are checked but not kept. Only the six text views go
     * into the binding, because loadData uses them as click targets. The root must be a
     * ConstraintLayout, or the cast fails with a ClassCastException.
     */
    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_desk_widget_quick_add, parent, false)
        // Each required child is checked in turn; the id of the first missing one is reported.
        var id = ResourceIds.cl_big_news
        // Example: if every container exists but iv_long_news is missing, id was last set to
        // iv_long_news before its check, so the thrown message names that id and no text view is
        // looked up.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, ResourceIds.cl_big_news) != null) {
            id = ResourceIds.cl_big_weather
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, ResourceIds.cl_big_weather) != null) {
                id = ResourceIds.cl_long_news
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, ResourceIds.cl_long_news) != null) {
                    id = ResourceIds.cl_long_weather
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, ResourceIds.cl_long_weather) != null) {
                        id = ResourceIds.cl_min_news
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, ResourceIds.cl_min_news) != null) {
                            id = ResourceIds.cl_min_weather
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, ResourceIds.cl_min_weather) != null) {
                                id = ResourceIds.iv_big_news
                                if (ViewBindings.findChildViewById<ShapeableImageView>(view, ResourceIds.iv_big_news) != null) {
                                    id = ResourceIds.iv_big_weather
                                    if (ViewBindings.findChildViewById<ShapeableImageView>(view, ResourceIds.iv_big_weather) != null) {
                                        id = ResourceIds.iv_long_news
                                        if (ViewBindings.findChildViewById<ShapeableImageView>(view, ResourceIds.iv_long_news) != null) {
                                            id = ResourceIds.iv_long_weather
                                            if (ViewBindings.findChildViewById<ShapeableImageView>(view, ResourceIds.iv_long_weather) != null) {
                                                id = ResourceIds.iv_min_news
                                                if (ViewBindings.findChildViewById<ShapeableImageView>(view, ResourceIds.iv_min_news) != null) {
                                                    id = ResourceIds.iv_min_weather
                                                    if (ViewBindings.findChildViewById<ShapeableImageView>(view, ResourceIds.iv_min_weather) != null) {
                                                        id = ResourceIds.tv_big_news
                                                        // From here on each found text view is held in a
                                                        // local, since the binding needs all six. They are
                                                        // passed positionally in this order: big news, big
                                                        // weather, long news, long weather, min news, min
                                                        // weather.
                                                        val tvBigNews = ViewBindings.findChildViewById<AppCompatTextView>(view, ResourceIds.tv_big_news)
                                                        if (tvBigNews != null) {
                                                            id = ResourceIds.tv_big_weather
                                                            val tvBigWeather = ViewBindings.findChildViewById<AppCompatTextView>(view, ResourceIds.tv_big_weather)
                                                            if (tvBigWeather != null) {
                                                                id = ResourceIds.tv_long_news
                                                                val tvLongNews = ViewBindings.findChildViewById<AppCompatTextView>(view, ResourceIds.tv_long_news)
                                                                if (tvLongNews != null) {
                                                                    id = ResourceIds.tv_long_weather
                                                                    val tvLongWeather = ViewBindings.findChildViewById<AppCompatTextView>(view, ResourceIds.tv_long_weather)
                                                                    if (tvLongWeather != null) {
                                                                        id = ResourceIds.tv_min_news
                                                                        val tvMinNews = ViewBindings.findChildViewById<AppCompatTextView>(view, ResourceIds.tv_min_news)
                                                                        if (tvMinNews != null) {
                                                                            id = ResourceIds.tv_min_weather
                                                                            val tvMinWeather = ViewBindings.findChildViewById<AppCompatTextView>(view, ResourceIds.tv_min_weather)
                                                                            if (tvMinWeather != null) {
                                                                                // Reached only when all eighteen children exist;
                                                                                // because the checks are nested, one missing view
                                                                                // anywhere above skips this return.
                                                                                return ActivityDeskWidgetQuickAddBinding(
                                                                                    view as ConstraintLayout,
                                                                                    tvBigNews,
                                                                                    tvBigWeather,
                                                                                    tvLongNews,
                                                                                    tvLongWeather,
                                                                                    tvMinNews,
                                                                                    tvMinWeather
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so the message ends in the entry
        // name, for example id/tv_min_weather.
        val resourceName = view.resources.getResourceName(id)
        // A missing child aborts building the screen here, so loadData never receives a binding
        // with a null text view.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Only sets the toolbar title and hides the right menu action; click handling for the six
     * labels is added in loadData.
     */
    override fun init() {
        setToolbarTitle(getString(R.string.App_Widget_Fastadd))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    /**
     * Each listener builds a ComponentName from this activity's package and one provider class. It
     * then calls requestPinAppWidget with no extras and no success callback, so the activity is
     * not told whether the user accepted. The launcher handles any confirmation itself, and the
     * call's boolean result is not used here.
     */
    override fun loadData() {
        (binding as ActivityDeskWidgetQuickAddBinding).run {
            // this@DeskWidgetQuickAddActivity is needed because inside run the receiver is the
            // binding, which is not a Context.
            tvMinNews.setDebouncedClickListener {
                widgetManager
                    .requestPinAppWidget(ComponentName(this@DeskWidgetQuickAddActivity,MinNewsDeskWidget::class.java),
                        null,
                        null)
            }
            // Labels and providers are paired by size and topic; a label wired to the wrong class
            // would pin a different widget with no error.
            tvMinWeather.setDebouncedClickListener {
                widgetManager
                    .requestPinAppWidget(ComponentName(this@DeskWidgetQuickAddActivity,MinWeatherDeskWidget::class.java),
                        null,
                        null)
            }
            tvLongNews.setDebouncedClickListener {
                widgetManager
                    .requestPinAppWidget(ComponentName(this@DeskWidgetQuickAddActivity,LongNewsDeskWidget::class.java),
                        null,
                        null)
            }
            tvLongWeather.setDebouncedClickListener {
                widgetManager
                    .requestPinAppWidget(ComponentName(this@DeskWidgetQuickAddActivity,LongWeatherDeskWidget::class.java),
                        null,
                        null)
            }
            // The order in which listeners are set does not matter: each handler stands alone, and
            // each accepted tap sends a new pin request.
            tvBigNews.setDebouncedClickListener {
                widgetManager
                    .requestPinAppWidget(ComponentName(this@DeskWidgetQuickAddActivity,BigNewsDeskWidget::class.java),
                        null,
                        null)
            }
            // The last pairing, big weather, completes the six; a seventh widget would need its
            // own label in the layout, a lookup in createBinding and a listener here.
            tvBigWeather.setDebouncedClickListener {
                widgetManager
                    .requestPinAppWidget(ComponentName(this@DeskWidgetQuickAddActivity,BigWeatherDeskWidget::class.java),
                        null,
                        null)
            }
        }
    }

}
