/*
 * Binds one coupon row: it loads the cover and icon images, sets the name, and sends taps on the
 * row to the shared click callback.
 */
package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.network.rsp.CouponModel
import app.init.ImageLoader
import app.ui.click.ClickEvent
import ui.widget.ImageTransform
import databinding.ItemCouponBinding

class CouponHolder(
    val binding: ItemCouponBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(coupon: CouponModel) {
        // The cover and icon views are nullable in the binding, so a layout without them skips
        // that image load instead of failing.
        binding.ivCover?.let {
            // One transform object serves as both the placeholder and the error image, so a failed
            // load looks the same as a pending one.
            val transform = ImageTransform(it.context)
            // The loader is tied to the application context rather than the view, so this request
            // is not scoped to the hosting screen.
            ImageLoader.with(NewsApplication.getAppContext())
                .load(coupon.coverUrl).placeholder(transform).error(transform).into(it)
        }
        binding.ivIcon?.let {
            ImageLoader.with(NewsApplication.getAppContext())
                .load(coupon.icon).placeholder(R.drawable.small_news_loading).error(R.drawable.small_news_loading).into(it)
        }
        binding.tvName.text = coupon.name
        // The whole row reports CLICK_COUPON with the coupon.
        binding.root.setOnClickListener {
            onClickLister.invoke(it, coupon, ClickEvent.CLICK_COUPON)
        }
    }
}
