/*
 * Loads the original image for a News item into a ShapeableImageView when a LOAD_CACHE_IMAGE event
 * arrives. Any other event, item or view type returns without doing anything.
 */
package app.observers

import android.view.View
import app.ui.click.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity
import app.detail.cover.loadOriginalImage
import androidx.lifecycle.lifecycleScope

class WeatherNewsImageHandler(private val activity: WeatherDetailActivity) :
    (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, any: Any, event: ClickEvent) {
        if (event != ClickEvent.LOAD_CACHE_IMAGE) return
        if (any !is News || view !is ShapeableImageView) return
        // Coroutines launched in lifecycleScope are tied to the activity's lifecycle.
        loadOriginalImage(any, view, activity.lifecycleScope)
    }
}
