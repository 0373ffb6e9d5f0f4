/*
 * Opens the bound news item on tap; does nothing when the view has no news or context.
 */
package com.talvodex.android.newstoday.widget

import android.view.View

class OpenNewsClickListener(
    private val view: LikeShareView
) : (View) -> Unit {
    override fun invoke(v: View) {
        val news = view.news ?: return
        val ctx = view.context ?: return
        LikeShareView.openNews(ctx, news, true)
    }
}
