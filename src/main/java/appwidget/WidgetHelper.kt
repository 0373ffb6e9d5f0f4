package appwidget

import android.app.Activity
import android.content.Intent
import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.ui.deskwidget.DeskWidgetQuickAddActivity

/** Entry to adding one of the app's home-screen widgets: opens the widget picker. */
object WidgetHelper {

    /** Where the reader asked for a widget. */
    enum class From { Me }

    fun addWidget(activity: Activity, from: From = From.Me) {
        AnalyticsTracker.logEvent("Widget_Add_Click", "From", from.name)
        activity.startActivity(Intent(activity, DeskWidgetQuickAddActivity::class.java))
    }
}
