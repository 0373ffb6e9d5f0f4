/*
 * Shows a no-network panel with a retry button. init inflates the layout and checks it, and
 * attachTo places the panel at index 0 of a parent and raises it. bindRetry reads the connectivity
 * once, uses it to choose the button label and whether the wifi icon shows, and wires the click.
 * That reading is stored in connected and copied onto the clicked view's tag before the listener
 * runs. Calling bindRetry again refreshes the reading.
 */
package ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.detail.cover.AnalyticsTracker
import app.detail.cover.setDebouncedClickListener
import com.talvodex.android.newstoday.R
import databinding.NoNetworkBinding
import network.NetworkUtils

/*
 * Description: 网络没有网络视图
 */
class NoNetworkView @JvmOverloads constructor(
    context: Context
) : FrameLayout(
    context,
    null,
    0
) {

    private lateinit var binding: NoNetworkBinding
    /**
     * True until bindRetry first runs, then holds the value that bindRetry last read.
     */
    var connected = true

    init {
        val layout = LayoutInflater.from(context).inflate(
            R.layout.layout_common_no_network, this, false
        )
        addView(layout)
        // 查找必需的子视图，缺失时抛出异常
        val binding = run bind@{
            // missingId always names the child being looked for, so the exception reports the
            // first one missing. Only btn_retry, iv_add_wifi and tv_tip are kept; the rest only
            // have to exist.
            var missingId = R.id.btn_retry
            val btnRetry = ViewBindings.findChildViewById<LinearLayout>(layout, R.id.btn_retry)
            if (btnRetry != null) {
                missingId = R.id.empty_content
                if (ViewBindings.findChildViewById<TextView>(layout, R.id.empty_content) != null) {
                    missingId = R.id.empty_icon
                    if (ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.empty_icon) != null) {
                        missingId = R.id.empty_vice_content
                        if (ViewBindings.findChildViewById<TextView>(layout, R.id.empty_vice_content) != null) {
                            missingId = R.id.empty_vice_icon
                            if (ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.empty_vice_icon)
                                != null
                            ) {
                                missingId = R.id.iv_add_wifi
                                val ivAddWifi =
                                    ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.iv_add_wifi)
                                if (ivAddWifi != null) {
                                    missingId = R.id.tv_tip
                                    val tvTip = ViewBindings.findChildViewById<TextView>(layout, R.id.tv_tip)
                                    if (tvTip != null) {
                                        // The root must be a FrameLayout, or the cast throws.
                                        return@bind NoNetworkBinding(layout as FrameLayout, btnRetry, ivAddWifi, tvTip)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = layout.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        this.binding = binding
    }


    fun attachTo(parent: ViewGroup?) {
        parent?.addView(
            this, 0, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        bringToFront()
    }

    fun bindRetry(listener: OnClickListener) {
        // Read only when bindRetry runs, not at click time. For example, if the network comes back
        // later, the label stays App_Link_Network until bindRetry is called again.
        connected = NetworkUtils.isNetworkAvailable(context)
        this.binding.tvTip.text = if (connected) {
            binding.ivAddWifi.visibility = View.GONE
            context.getString(R.string.App_Retry)

        } else {
            binding.ivAddWifi.visibility = View.VISIBLE
            context.getString(R.string.App_Link_Network)
        }
        this.binding.btnRetry.setDebouncedClickListener {
            // The tag carries the stored Boolean, so the listener sees the state read by the last
            // bindRetry.
            it.tag = connected
            // Logged on each debounced click, before the listener runs.
            AnalyticsTracker.logEvent("NotNetWork_Refresh_Click")
            listener.onClick(it)
        }
    }

}
