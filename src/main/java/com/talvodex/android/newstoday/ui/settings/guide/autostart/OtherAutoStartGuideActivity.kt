/*
 * Shows a floating auto-start guide with no toolbar. start packs an origin and a brand into the
 * intent, and init reads them back, logs a float-show event with the OS release, and fills the
 * description with the app name. The got button gets a GuideClickListener with this activity and
 * 0, and loadData gives the root view one too. Back closes the screen with no transition
 * animation. createBinding requires btn_got, desc and lottie_view but keeps only the first two.
 */
package com.talvodex.android.newstoday.ui.settings.guide.autostart

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.click.BaseBindingActivity
import com.airbnb.lottie.LottieAnimationView
import com.talvodex.android.newstoday.R
import app.detail.cover.AnalyticsTracker
import databinding.OtherAutoStartGuideBinding
import settings.autostart.GuideClickListener
import androidx.viewbinding.ViewBindings

class OtherAutoStartGuideActivity : BaseBindingActivity<OtherAutoStartGuideBinding>() {

    @JvmField
    var from = ""
    @JvmField
    var brand = ""

    companion object {

        /**
         * The extra keys here must match the ones read in init, and the from and brand values end
         * up in the analytics event.
         */
        fun start(context: Context, from: String, brand: String) {
            val intent = Intent(context, OtherAutoStartGuideActivity::class.java)
            intent.putExtra("intent_from", from)
            intent.putExtra("intent_brand", brand)
            context.startActivity(intent)
        }

    }

    override fun init() {
        from = intent.getStringExtra("intent_from") ?: ""
        brand = intent.getStringExtra("intent_brand") ?: ""
        // This guide logs its event in init, not in loadData, and uses its own float-show event
        // name.
        AnalyticsTracker.logEvent(
            "AutoStart_Permission_Guide_Float_Show", "location", from,
            "Brand", brand,
            "SysVersion", Build.VERSION.RELEASE
        )

        val title = getString(R.string.App_Name)
        // The app name fills the placeholder of the first system content string.
        binding.desc.text = getString(R.string.App_AutoStart_System_Content1, title)

        binding.btnGot.setOnClickListener(GuideClickListener(this, 0))
    }

    override fun onBackPressed() {
        // Calling overridePendingTransition right after finish with both ids set to 0 replaces the
        // exit animation with none.
        finish()
        overridePendingTransition(0, 0)
    }

    override fun createBinding(parent: ViewGroup?): OtherAutoStartGuideBinding {
        val view = layoutInflater.inflate(R.layout.activity_other_guide_auto_start, parent, false)
        // id follows each lookup, so the exception names the first view found missing.
        var id = R.id.btn_got
        val btnGot = ViewBindings.findChildViewById<TextView>(view, R.id.btn_got)
        if (btnGot != null) {
            id = R.id.desc
            val desc = ViewBindings.findChildViewById<TextView>(view, R.id.desc)
            if (desc != null) {
                id = R.id.lottie_view
                if ((ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)) != null) {
                    return OtherAutoStartGuideBinding(view as RelativeLayout, btnGot, desc)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun loadData() {
        // A click anywhere on the root view closes the guide as btn_got does (the shrinker had put
        // this same action into app.home.adapter.SwitchClickListener, mode 1).
        binding.rootView.setOnClickListener(GuideClickListener(this, 0))
    }

    /**
     * Returns false so no toolbar is requested, which matches init setting no title.
     */
    override fun showToolbar(): Boolean {
        return false
    }

}
