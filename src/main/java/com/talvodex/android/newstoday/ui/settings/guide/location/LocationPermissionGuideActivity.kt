/*
 * Shows a location-permission guide. init titles the toolbar, hides its right menu action, points
 * the Lottie view at an image assets folder, reads an origin from the intent and logs a guide-show
 * event with it. createBinding requires btn_got, lottie_view and tv_title but stores only the
 * first two. The got button is wired to a LocationClickListener given this activity and 1, and the
 * animation is cancelled on destroy.
 */
package com.talvodex.android.newstoday.ui.settings.guide.location

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import actions.LocationClickListener
import app.ui.click.BaseBindingActivity
import com.airbnb.lottie.LottieAnimationView
import com.talvodex.android.newstoday.R
import app.detail.cover.AnalyticsTracker
import databinding.LocationPermissionGuideBinding
import androidx.viewbinding.ViewBindings

class LocationPermissionGuideActivity : BaseBindingActivity<LocationPermissionGuideBinding>() {

    @JvmField
    var from = ""

    override fun init() {
        val title = getString(R.string.App_PermissionManagement_Location)
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Lottie looks for the animation's image assets under this folder in the app assets.
        binding.lottieView.setImageAssetsFolder("images")
        // The key is "from", not the "intent_from" the auto-start guides use; intent is
        // null-checked as well, so a missing intent or extra leaves from empty.
        from = intent?.getStringExtra("from") ?: ""
        AnalyticsTracker.logEvent(
            "Local_PositionChange_Guid_Show", "From", from
        )
    }

    override fun onDestroy() {
        binding.lottieView.cancelAnimation()
        binding.lottieView.removeAllAnimatorListeners()
        super.onDestroy()
    }

    override fun createBinding(parent: ViewGroup?): LocationPermissionGuideBinding {
        val view = layoutInflater.inflate(R.layout.activity_location_permission_guide, parent, false)
        // id holds the view checked last, so a failed check reports that view in the exception.
        var id = R.id.btn_got
        val btnGot = ViewBindings.findChildViewById<TextView>(view, R.id.btn_got)
        if (btnGot != null) {
            id = R.id.lottie_view
            val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
            if (lottieView != null) {
                id = R.id.tv_title
                if ((ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)) != null) {
                    // The root is cast to RelativeLayout, and a different root type in the layout
                    // throws ClassCastException.
                    return LocationPermissionGuideBinding(view as RelativeLayout, btnGot, lottieView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun loadData() {
        binding.btnGot.setOnClickListener(LocationClickListener(this, 1))
    }

}
