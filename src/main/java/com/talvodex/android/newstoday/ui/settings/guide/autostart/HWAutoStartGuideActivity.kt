/*
 * Shows a guide screen for an auto-start permission: it reads an origin and a brand string from
 * the intent, builds the guide text with the app name colored, and in loadData logs a show event
 * with those values and the OS release. createBinding inflates the layout and checks each required
 * view before building the binding that init, loadData and onDestroy read. The Lottie animation in
 * that binding is cancelled and its listeners removed on destroy. Clicks on the got button go to a
 * listener given this activity, and launcher results go to a dispatcher given this activity.
 */
package com.talvodex.android.newstoday.ui.settings.guide.autostart

import app.mycontent.CallbackDispatcher
import android.content.Intent
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import app.ui.click.BaseBindingActivity
import com.airbnb.lottie.LottieAnimationView
import com.talvodex.android.newstoday.R
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import app.detail.cover.AnalyticsTracker
import databinding.HwAutoStartGuideBinding
import settings.autostart.HwAutoStartClickListener
import androidx.viewbinding.ViewBindings

class HWAutoStartGuideActivity : BaseBindingActivity<HwAutoStartGuideBinding>() {

    /**
     * Null until init registers the launcher, and non-null after that.
     */
    @JvmField
    var permissionLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Both start as empty strings and are set from intent extras in init, so the event in loadData
     * sends empty values when an extra is missing.
     */
    @JvmField
    var from = ""
    @JvmField
    var brand = ""

    companion object {}

    override fun init() {
        // Results of launches through this launcher are passed to a CallbackDispatcher built with
        // this activity and 0.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 0))
        val title = getString(R.string.App_AutoStart_Huawei_Permission)
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        from = intent.getStringExtra("intent_from") ?: ""
        brand = intent.getStringExtra("intent_brand") ?: ""
        val appName = getString(R.string.App_Name)
        // The content is the second guide string with the app name formatted into it, then a
        // space, then the third guide string.
        val content = getString(
            R.string.App_AutoStart_Huawei_GuideContent2,
            appName
        ) + " " + getString(R.string.App_AutoStart_Huawei_GuideContent3)
        val spannable = SpannableString(content)
        // Highlight the app name inside the guide text
        val start = content.indexOf(appName)
        // indexOf finds only the first occurrence, and if a translation leaves out the name, start
        // is -1 and no span is set.
        if (start != -1) {
            // The end is the start plus the name's length, so a 4-character name found at index 10
            // is colored from 10 to 14; the exclusive flags stop text inserted at either edge from
            // taking the color.
            val end = getString(R.string.App_Name).length + start
            val color = ContextCompat.getColor(this, R.color.auto_hw_hint)
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvTip1.text = spannable
    }

    override fun onDestroy() {
        // The animation is stopped and its listeners dropped before super.onDestroy, so none of
        // them stays attached to the view after the activity is gone.
        binding.lottieView.cancelAnimation()
        binding.lottieView.removeAllAnimatorListeners()
        super.onDestroy()
    }

    override fun createBinding(parent: ViewGroup?): HwAutoStartGuideBinding {
        val view = layoutInflater.inflate(R.layout.activity_hwauto_start_guide, parent, false)
        // id always holds the view checked last, so a failed lookup names that view in the
        // exception; for example, a missing lottie_view leaves id at lottie_view.
        var id = R.id.btn_got
        val btnGot = ViewBindings.findChildViewById<TextView>(view, R.id.btn_got)
        if (btnGot != null) {
            id = R.id.lottie_view
            val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
            if (lottieView != null) {
                id = R.id.tv_tip1
                val tvTip1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tip1)
                if (tvTip1 != null) {
                    id = R.id.tv_tip2
                    // tv_tip2 and tv_title only have to exist; the binding keeps just the root,
                    // btnGot, lottieView and tvTip1.
                    if ((ViewBindings.findChildViewById<TextView>(view, R.id.tv_tip2)) != null) {
                        id = R.id.tv_title
                        if ((ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)) != null) {
                            // The cast expects the layout root to be a RelativeLayout, and any
                            // other root type throws ClassCastException.
                            return HwAutoStartGuideBinding(view as RelativeLayout, btnGot, lottieView, tvTip1)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun loadData() {
        AnalyticsTracker.logEvent(
            "AutoStart_Permission_Guide_Show", "location", from,
            "Brand", brand,
            "SysVersion", Build.VERSION.RELEASE
        )
        binding.btnGot.setOnClickListener(HwAutoStartClickListener(this))
    }

}
