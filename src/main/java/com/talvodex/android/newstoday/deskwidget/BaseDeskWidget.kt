package com.talvodex.android.newstoday.deskwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import app.detail.cover.AppDispatchers
import kotlinx.coroutines.launch

/**
 * A home-screen widget of the app: each update builds the widget's RemoteViews from [layoutId],
 * fills them off the main thread (bind) and hands them to the launcher.
 */
abstract class BaseDeskWidget : AppWidgetProvider() {

    abstract val layoutId: Int

    /** Sets the widget's content on [views]. */
    abstract suspend fun bind(context: Context, views: RemoteViews)

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val pending: PendingResult? = goAsync()
        AppDispatchers.appScope.launch {
            try {
                appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context))
            } finally {
                pending?.finish()
            }
        }
    }

    /** The widget's views with the current content. */
    suspend fun buildViews(context: Context): RemoteViews {
        val views = RemoteViews(context.packageName, layoutId)
        bind(context, views)
        return views
    }
}
