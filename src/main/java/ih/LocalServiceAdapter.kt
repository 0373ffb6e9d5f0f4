package ih

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.holder.AmericanElectionClickHandler
import adapter.holder.LocalCouponClickListener
import adapter.holder.LocalServiceClickListener
import adapter.holder.ServiceMoreClickHandler
import adapter.holder.SimpleClickViewHolder3
import adapter.holder.WeatherHeaderClickListener
import app.databinding.ItemSimpleBinding
import app.init.ImageLoader
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.CommonMoreModel
import com.talvodex.android.newstoday.model.LocalServiceModel
import com.talvodex.android.newstoday.model.election.AmericanElectionMenu
import com.talvodex.android.newstoday.network.rsp.ConsumeCategory
import com.talvodex.android.newstoday.network.rsp.LocalService
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV

/**
 * Entries of the Local tab's services row. Each entry shows an icon and a name; its tap goes to
 * onClickListener as the event of its kind: weather CLICK_HEADER_WEATHER, offers
 * CLICK_LOCAL_COUPON, the election menu CLICK_AMERICAN_ELECTION, a service CLICK_LOCAL_SERVICE and
 * "more" CLICK_LOCAL_SERVICE_MORE.
 */
class LocalServiceAdapter(
    private val onClickListener: (View, Any, ClickEvent) -> Unit
) : RecyclerView.Adapter<SimpleClickViewHolder3>() {

    val items = ArrayList<LocalServiceModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleClickViewHolder3 =
        SimpleClickViewHolder3(
            ItemSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClickListener
        )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SimpleClickViewHolder3, position: Int) {
        val data = items[position].data
        val binding = holder.binding
        when (data) {
            is WeatherInfo -> {
                if (data.resId != 0) binding.icon.setImageResource(data.resId)
                binding.name.text = data.main?.tempDes
                binding.root.setOnClickListener(WeatherHeaderClickListener(holder, data))
            }
            is ConsumeCategory -> {
                // One entry stands for all offer categories: the entry picture the start stored
                // (key_consume_inlet_image) and the offers name.
                val inletImage = MMKV.defaultMMKV().decodeString("key_consume_inlet_image")
                ImageLoader.with(binding.icon.context).load(inletImage)
                    .placeholder(R.drawable.icon_coupon).error(R.drawable.icon_coupon).into(binding.icon)
                binding.name.setText(R.string.App_Coupon)
                binding.root.setOnClickListener(LocalCouponClickListener(holder, data))
            }
            is AmericanElectionMenu -> {
                binding.icon.setImageResource(R.drawable.icon_election)
                binding.name.setText(R.string.App_Push_Election_Title)
                binding.root.setOnClickListener(AmericanElectionClickHandler(holder, data))
            }
            is LocalService -> {
                ImageLoader.with(binding.icon.context).load(data.icon)
                    .placeholder(R.drawable.icon_local_service).error(R.drawable.icon_local_service).into(binding.icon)
                binding.name.text = data.name
                binding.root.setOnClickListener(LocalServiceClickListener(holder, data))
            }
            is CommonMoreModel -> {
                binding.icon.setImageResource(R.drawable.icon_more)
                binding.name.text = ""
                binding.root.setOnClickListener(ServiceMoreClickHandler(holder, data))
            }
        }
    }
}
