package app.detail.cover

import android.graphics.drawable.LayerDrawable

/** The two placeholder drawables of news items, built once per day/night mode. */
object CollectionFactory {
    var cachedDrawableA: LayerDrawable? = null
    var cachedDrawableB: LayerDrawable? = null
}
