package adapter.holder

import ad.helper.NativeAdHandle
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAdStyleImageViewerBinding

/** An ad page of the image viewer: the ad shown in layoutAd, through adHandle. */
class AdViewHolder(val binding: ItemAdStyleImageViewerBinding) : RecyclerView.ViewHolder(binding.root) {
    var adHandle: NativeAdHandle? = null
}
