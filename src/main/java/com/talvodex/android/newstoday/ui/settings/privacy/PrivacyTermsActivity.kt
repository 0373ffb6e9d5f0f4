/*
 * Shows one of three web documents chosen by a string extra. start stores the name of the given
 * PrivacyType, and init matches it against PRIVACY, TERMS and AI_PRIVACY to set the toolbar title
 * and load the matching page. Dark mode is applied to the web view before any page loads.
 * createBinding requires only web_view, and loadData does nothing.
 */
package com.talvodex.android.newstoday.ui.settings.privacy

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.R
import app.detail.cover.applyWebViewDarkMode
import databinding.PrivacyTermsBinding
import androidx.viewbinding.ViewBindings

class PrivacyTermsActivity : BaseBindingActivity<PrivacyTermsBinding>() {

    companion object {

        fun start(context: Context, isPrivacy: PrivacyType) {
            val intent = Intent(context, PrivacyTermsActivity::class.java)
            // The constant's name is stored, so it must stay equal to one of the strings that init
            // matches.
            intent.putExtra("intent_is_privacy", isPrivacy.name)
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such
            // as the application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

    }

    override fun init() {
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        val isPrivacy = intent.getStringExtra("intent_is_privacy") ?: ""
        applyWebViewDarkMode(this, binding.webView)
        // An empty or unmatched value takes no branch, so no title is set and nothing is loaded.
        when (isPrivacy) {
            "PRIVACY" -> {
                val title = getString(R.string.App_WelcomePrivatePolicy)
                setToolbarTitle(title)
                binding.webView.loadUrl("https://www.publisher.example/privacy-policy.html")

            }

            "TERMS" -> {
                val title = getString(R.string.App_WelcomeTermsOfService)
                setToolbarTitle(title)
                binding.webView.loadUrl("https://www.publisher.example/terms-service.html")

            }

            "AI_PRIVACY" -> {
                val title = getString(R.string.App_Ai_Dis)
                setToolbarTitle(title)
                binding.webView.loadUrl("https://www.publisher.example/disclaimer.html")
            }
        }
    }

    override fun createBinding(parent: ViewGroup?): PrivacyTermsBinding {
        val view = layoutInflater.inflate(R.layout.activity_privacy_terms, parent, false)
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
        if (webView == null) {
            val resourceName = view.resources.getResourceName(R.id.web_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root is cast to ConstraintLayout, and a different root type in the layout throws
        // ClassCastException.
        return PrivacyTermsBinding(view as ConstraintLayout, webView)
    }

    override fun loadData() {

    }

}
