/*
 * Inflates the shared privacy and terms layout by hand, and checks that its web view child is
 * there before building the binding. The static start launches the screen with a flag saying
 * whether it was opened from the comments. Once the binding exists, init hides the toolbar's right
 * menu, sets the title, applies the dark-mode setting to the web view and then loads the page.
 */
package com.talvodex.android.newstoday.ui.comment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.detail.cover.applyWebViewDarkMode
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.R
import databinding.PrivacyTermsBinding

/**
 * The community guidelines page (a web page of the publisher, shown like the privacy and terms
 * pages). Opened from the comment report sheet and from About.
 */
class AllCommunityGuidelinesActivity : BaseBindingActivity<PrivacyTermsBinding>() {

    companion object {
        fun start(activity: Activity, fromComment: Boolean) {
            val intent = Intent(activity, AllCommunityGuidelinesActivity::class.java)
            intent.putExtra("intent_from_comment", fromComment)
            activity.startActivity(intent)
        }
    }

    override fun init() {
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        setToolbarTitle(getString(R.string.App_Comment_Guide))
        applyWebViewDarkMode(this, binding.webView)
        binding.webView.loadUrl("https://www.publisher.example/community-guidelines.html")
    }

    override fun createBinding(parent: ViewGroup?): PrivacyTermsBinding {
        val view = layoutInflater.inflate(R.layout.activity_privacy_terms, parent, false)
        // findChildViewById returns null when the inflated layout has no view with this id. No
        // binding is built in that case; a NullPointerException naming the id's resource is thrown
        // instead.
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.web_view)
            )
        // The root is cast to ConstraintLayout, so the layout's root must be of that type or a
        // ClassCastException follows.
        return PrivacyTermsBinding(view as ConstraintLayout, webView)
    }
}
