/*
 * Builds the About screen: a policy paragraph with three tappable phrases, the user's UID and a
 * delete-account entry. `init` fills the views from string resources and from JSON read from MMKV,
 * using `UserSession` as an in-memory cache for the user. `loadData` logs the show event and wires
 * the delete entry to a confirm dialog whose callback is `AboutActivityInitAction`. It also
 * observes `reloginFailLiveData` to report the deletion result. `loadingDialog` lives on the
 * activity so that observer can dismiss it.
 */
package com.talvodex.android.newstoday.ui.settings

import app.news.api.UserSession
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import app.detail.cover.AnalyticsTracker
import app.detail.cover.PrivacyLinkSpan
import app.detail.cover.TermsLinkSpan
import app.detail.cover.createLinkSpan
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastResId
import app.detail.cover.showToastText
import databinding.ActivityAboutBinding
import ui.dialog.ConfirmDialog
import ui.dialog.LoadingDialogFragment
import app.settings.ActivityLinkSpan
import app.ui.callbacks.LoginViewModel
import util.GsonUtil

class AboutActivity : BaseBindingActivity<ActivityAboutBinding>() {
    companion object {
        const val RESULT_NONE: Int = 0
    }

    /**
     * Nullable; the observer dismisses it through safe calls, so nothing happens if no dialog was
     * ever assigned.
     */
    var loadingDialog: LoadingDialogFragment? = null

    val viewModel: LoginViewModel by viewModels()

    override fun init() {
        setToolbarTitle(getString(R.string.App_MediaSource_AboutUs))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.privacyService.run {
            val policy = getString(R.string.App_WelcomePrivatePolicy)
            val terms = getString(R.string.App_WelcomeTermsOfService)
            val comment = getString(R.string.App_Comment_Guide)
            // The `App_About` format string takes the three phrases as arguments; their positions
            // are then searched for in the formatted result.
            val content = getString(R.string.App_About, policy, terms, comment)
            val builder = SpannableString(content)

            // `indexOf` returns the first match, so a phrase that also occurs earlier in the
            // surrounding text gets its link there.
            val policyIndex = content.indexOf(policy)
            val termsIndex = content.indexOf(terms)
            val commentIndex = content.indexOf(comment)

            // Without `LinkMovementMethod` the clickable spans would be drawn but would not react
            // to taps.
            movementMethod = LinkMovementMethod.getInstance()
            // A translation that drops a phrase makes `indexOf` return -1, and `setSpan` would
            // reject a negative start, so the plain text is shown without links.
            if (policyIndex < 0 || termsIndex < 0 || commentIndex < 0) {
                text = content
            } else {
                // Each span covers `[index, index + length)`; for example a 14-character policy
                // phrase found at 10 spans 10 to 24, and `EXCLUSIVE_EXCLUSIVE` keeps text inserted
                // at either edge outside the link.
                builder.setSpan(
                    createLinkSpan(this@AboutActivity, PrivacyLinkSpan(this@AboutActivity, true)),
                    policyIndex,
                    policyIndex + policy.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    createLinkSpan(this@AboutActivity, TermsLinkSpan(this@AboutActivity, true)),
                    termsIndex,
                    termsIndex + terms.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    createLinkSpan(this@AboutActivity, ActivityLinkSpan(this@AboutActivity)),
                    commentIndex,
                    commentIndex + comment.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = builder
            }
        }

        binding.version.text = "Version 1.0.3"

        // The session user takes priority; only when it is null is the stored auth JSON decoded,
        // and a decoded user is cached back into `UserSession`.
        var user = UserSession.currentUser
        if (user != null) {
            user.toString()
            user = UserSession.currentUser
        } else {
            user = try {
                val authJsonStr: String = try {
                    // A missing key yields an empty string, for which Gson returns null, so the
                    // user stays null without an exception.
                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // Malformed JSON makes Gson throw, and the outer catch turns that into a null
                // user.
                val authModel = GsonUtil.getGson().fromJson(authJsonStr, AuthModel::class.java) as AuthModel?
                authModel?.user
            } catch (e: Exception) {
                e.toString()
                null
            }?.also {
                UserSession.currentUser = it
                it.toString()
                user = UserSession.currentUser
            }
        }
        // With no user the UID view keeps whatever text the layout gives it.
        user?.let {
            binding.userId.text = "UID ${it.id}"
        }
        // The delete entry is shown only if a third-party auth record decodes from
        // `third_auth_key`; an empty or malformed value hides it.
        val authModel: ThirdAuthModel? = try {
            val thirdAuthJsonStr: String = try {
                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            GsonUtil.getGson().fromJson(thirdAuthJsonStr, ThirdAuthModel::class.java) as ThirdAuthModel?
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (authModel == null) {
            binding.tvDelAccount.visibility = View.GONE
        } else {
            binding.tvDelAccount.visibility = View.VISIBLE
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater, parent, false)
    }

    override fun loadData() {
        AnalyticsTracker.logEvent("Me_About_Show")
        // The debounced listener keeps quick repeated taps from opening several confirm dialogs.
        binding.tvDelAccount.setDebouncedClickListener {
            val cancel = 0
            val callback = AboutActivityInitAction(this@AboutActivity)
            ConfirmDialog(
                R.string.App_Delete_Account2,
                R.string.App_Delete_Account3,
                cancel,
                callback
            ).show(supportFragmentManager)
        }
        // `true` means the deletion went through, so the entry is hidden; `false` shows the
        // sign-out failure text; the loading dialog is dismissed on both paths.
        viewModel.reloginFailLiveData.observe(this) { success ->
            if (success) {
                showToastResId(R.string.App_Delete_Account4)
                binding.tvDelAccount.visibility = View.GONE
                loadingDialog?.dismissDialog()
            } else {
                loadingDialog?.dismissDialog()
                val errStr: String = getString(R.string.App_Login_Sign_Out_Fail)
                showToastText(errStr)
            }
        }
    }
}
