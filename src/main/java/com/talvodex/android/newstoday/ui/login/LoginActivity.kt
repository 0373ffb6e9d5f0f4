/*
 * Runs the login screen, offering Google, Facebook or guest access and then either returning a
 * result code to the caller or, in new-user-guide mode, moving on to MainActivity, possibly after
 * an interstitial ad. Setup in init runs a silent GoogleSignInHelper attempt and registers the
 * Facebook callback and the Google sign-in launcher. loadData wires the buttons and observes
 * viewModel.loginResult. Every outcome of login, guest tap, back or failure ends in
 * handleLoginResult. That method branches on isNewUserGuide, and navigateToMain guards against
 * launching MainActivity twice.
 */
package com.talvodex.android.newstoday.ui.login

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.GoogleSignInHelper
import app.detail.cover.isRepeatTap
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastText
import app.ui.click.BaseBindingActivity
import ad.helper.AdHelper
import ad.helper.AdListener
import callbacks.OriginLinkClickListener
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.MainActivity
import databinding.ActivityLoginBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.LoadingDialogFragment
import app.ui.callbacks.LoginViewModel

class LoginActivity : BaseBindingActivity<ActivityLoginBinding>() {

    val viewModel: LoginViewModel by viewModels()

    private var googleLoginHelper: GoogleSignInHelper? = null
    private var callbackManager: CallbackManagerImpl? = null
    private var googleSignInClient: GoogleSignInClient? = null
    private var progressDialog: LoadingDialogFragment? = null
    private var signInLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * When true, a failed login is still reported to the caller; when false, a failure only
     * dismisses the dialog and keeps the screen open.
     */
    private var isGetResult = false
    /**
     * Null when the launching intent carried no LoginSource, in which case every analytics event
     * keyed on "From" is skipped.
     */
    private var from: LoginSource? = null
    private var isNewUserGuide = false

    /**
     * Set from outside this class; on the next onResume in new-user-guide mode it triggers
     * navigation to MainActivity once and is cleared.
     */
    var resumePending = false
    /**
     * Prevents a second MainActivity launch when more than one path (ad close, ad not shown,
     * resume) reaches navigateToMain.
     */
    private var launchedMain = false

    override fun init() {
        isNewUserGuide = intent.getBooleanExtra("new_user_guide_login", false)
        isGetResult = intent.getBooleanExtra(EXTRA_KEY_IS_GET_RESULT, false)
        from = intent.getSerializableExtra(EXTRA_KEY_FROM) as? LoginSource
        from?.let {
            AnalyticsTracker.logEvent("Me_Login_Show", "From", it.label)
        }
        // Registered during init because AndroidX requires result launchers to be registered
        // before the activity reaches STARTED; launching later uses this instance.
        signInLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OriginLinkClickListener(this))
        binding.loginDescription.text =
            getString(R.string.App_Login_Description, getString(R.string.App_Name))
        googleLoginHelper = GoogleSignInHelper(this)
        // The dialog is shown before the helper's sign-in attempt; the failure callback dismisses
        // it through onLoginFailed, and a result from loginResult dismisses it or leaves the
        // screen.
        showLoadingDialog()
        googleLoginHelper?.signIn(
            { code, token, msg ->
                viewModel.login(code, token, msg)
            },
            {
                onLoginFailed()
            }
        )

        callbackManager = CallbackManagerImpl()
        LoginManager.getInstance()
            .registerCallback(callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onError(error: FacebookException) {
                        onLoginFailed()
                    }

                    override fun onCancel() {
                        onLoginFailed()
                    }

                    override fun onSuccess(result: LoginResult) {
                        // Reads the SDK's current token rather than result; a null token is sent
                        // to the view model as an empty string.
                        val token = AccessToken.getCurrentAccessToken()?.token
                        // The view model call runs on the IO dispatcher here, while the Google
                        // helper callback calls it directly.
                        lifecycleScope.launch(Dispatchers.IO) {
                            viewModel.login(
                                EventManager.LOGIN_METHOD_FACEBOOK,
                                token ?: "",
                                ""
                            )
                        }
                    }
                }
            )
        val webClientId = getString(R.string.default_web_client_id)
        // Requests an ID token for the web client ID plus email and profile; the resulting client
        // is used only to build signInIntent for signInLauncher.
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        builder.requestIdToken(webClientId)
        builder.requestEmail()
        builder.requestProfile()
        val gso = builder.build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    override fun createBinding(container: ViewGroup?): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater, container, false)
    }

    override fun loadData() {
        setToolbarTitle(getString(R.string.App_Login_Title))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        mToolbarBinding.actionBack.setDebouncedClickListener {
            // In new-user-guide mode the back arrow counts as a skip; otherwise it goes through
            // onBackPressed, which logs Login_Close and also skips.
            if (isNewUserGuide) {
                handleLoginResult(LOGIN_RESULT_SKIP)
            } else {
                onBackPressed()
            }
        }
        binding.actionLoginGuest.setDebouncedClickListener {
            from?.let {
                AnalyticsTracker.logEvent("Login_Guest", "From", it.label)
            }
            handleLoginResult(LOGIN_RESULT_SKIP)
        }
        viewModel.loginResult.observe(this) { isLoginSuccess ->
            from?.let {
                AnalyticsTracker.logEvent(
                    if (isLoginSuccess) {
                        "Login_Success"
                    } else {
                        "Login_Fail"
                    }, "From", it.label
                )
            }
            // Both branches treat success the same way; they differ only on failure, where
            // isGetResult decides whether the caller gets LOGIN_RESULT_FAIL.
            if (isGetResult) {
                if (isLoginSuccess) {
                    handleLoginResult(LOGIN_RESULT_SUCCESS)
                } else {
                    handleLoginResult(LOGIN_RESULT_FAIL)
                }
            } else {
                if (isLoginSuccess) {
                    handleLoginResult(LOGIN_RESULT_SUCCESS)
                } else {
                    progressDialog?.dismissDialog()
                }
            }
        }
        binding.actionLoginGoogle.setDebouncedClickListener {
            AnalyticsTracker.logEvent("Me_Login_Google_Click")
            val account = GoogleSignIn.getLastSignedInAccount(this)
            // When an account is already signed in, the tap does nothing, so no dialog or intent
            // is shown.
            if (account == null) {
                showLoadingDialog()
                signInLauncher?.launch(googleSignInClient?.signInIntent)
            }
        }

        binding.actionLoginFacebook.setDebouncedClickListener {
            // A second tap guard on top of the debounced listener, so the Facebook flow and dialog
            // are not started twice.
            if (!isRepeatTap()) {
                AnalyticsTracker.logEvent("Me_Login_Facebook_Click")
                showLoadingDialog()
                callbackManager?.let {
                    LoginManager.getInstance().logInWithReadPermissions(
                        this@LoginActivity, it, listOf(
                            "public_profile",
                            "email"
                        )
                    )
                }
            }
        }
    }

    private fun showLoadingDialog() {
        // A single dialog instance is created lazily and reused, so later calls show the same
        // fragment again.
        if (progressDialog == null) {
            progressDialog = LoadingDialogFragment()
        }
        progressDialog?.show(supportFragmentManager)
    }

    /**
     * Shared failure path for Facebook error or cancel and for the Google helper's failure
     * callback: toast, then hide the loading dialog.
     */
    fun onLoginFailed() {
        showToastText(getString(R.string.App_Login_toast))
        progressDialog?.dismissDialog()
    }

    override fun finish() {
        super.finish()
        // Applies the slide-out exit animation on every finish, including the one after
        // navigateToMain.
        overridePendingTransition(0, R.anim.translate_out_activity)
    }

    override fun onResume() {
        super.onResume()
        if (isNewUserGuide && resumePending) {
            resumePending = false
            navigateToMain()
        }
    }

    fun navigateToMain() {
        if (launchedMain) return
        launchedMain = true
        val mainIntent = Intent(this, MainActivity::class.java)
        // Forwards all extras and the action of the login intent so MainActivity sees the same
        // launch data.
        intent?.extras?.let { bundle -> mainIntent.putExtras(bundle) }
        intent?.action?.let { action -> mainIntent.action = action }
        from?.let { AnalyticsTracker.logEvent("EnterForyou", "From", it.label) }
        startActivity(mainIntent)
        finish()
    }

    fun handleLoginResult(result: Int) {
        if (isNewUserGuide) {
            // In new-user-guide mode a failed login is ignored and the user stays on this screen.
            if (result == LOGIN_RESULT_FAIL) return
            val adHelper = AdHelper

            if (adHelper.shouldSkipAds()) {
                navigateToMain()
                return
            }

            // The extra defaults to true, so unless the launcher sets it to false the interstitial
            // is bypassed and MainActivity opens at once.
            val skipAd = intent.getBooleanExtra("key_ad_show_splash", true)

            if (skipAd) {
                navigateToMain()
                return
            }

            val isShow = adHelper.showInterstitial(
                this,
                "Open_Screen",
                object : AdListener {
                    override fun onAdShow(sessionId: Int, cost: Double) {

                    }

                    override fun onAdClick(sessionId: Int, cost: Double) {

                    }

                    // Navigation after a shown ad happens only here, on close, whatever the
                    // success flag.
                    override fun onAdClose(success: Boolean) {
                        navigateToMain()
                    }

                    override fun onAdPrepare() {

                    }
                },
                null
            )

            // If the interstitial could not be shown, navigation happens immediately; otherwise
            // another Open_Screen ad is preloaded in the background with the shared exception
            // handler.
            if (!isShow) {
                navigateToMain()
            } else {
                lifecycleScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) { adHelper.preloadAds("Open_Screen") }
            }

        } else {
            // RESULT_OK is returned for success, failure and skip alike; callers must read
            // RESULT_KEY_LOGIN_TYPE, e.g. a guest tap yields 3.
            setResult(RESULT_OK, Intent().apply {
                putExtra(RESULT_KEY_LOGIN_TYPE, result)
            })
            finish()
        }
    }

    /**
     * Back is never a plain close: it always reports a skip, which either finishes with a result
     * or proceeds to MainActivity.
     */
    override fun onBackPressed() {
        from?.let { AnalyticsTracker.logEvent("Login_Close", "From", it.label) }
        handleLoginResult(LOGIN_RESULT_SKIP)

    }

    companion object {
        private const val EXTRA_KEY_IS_GET_RESULT = "extra_key_is_get_result"
        private const val EXTRA_KEY_FROM = "extra_key_from"

        const val RESULT_KEY_LOGIN_TYPE = "result_key_login_type"
        const val LOGIN_RESULT_SUCCESS = 1
        const val LOGIN_RESULT_FAIL = 2
        const val LOGIN_RESULT_SKIP = 3

        /**
         * Stores the LoginSource as a Serializable extra, which init reads back with a safe cast,
         * so a null from stays null.
         */
        fun createIntent(
            context: Context,
            from: LoginSource?,
            isGetResult: Boolean,
        ):Intent {

            return Intent(context, LoginActivity::class.java).apply {
                putExtra(EXTRA_KEY_IS_GET_RESULT, isGetResult)
                putExtra(EXTRA_KEY_FROM, from)
            }
        }
    }

    /**
     * label is the value sent as the "From" analytics parameter, which can differ from the
     * constant name, e.g. NewGuide sends "Newguide".
     */
    enum class LoginSource(val label: String) {
        Comment("Comment"),
        NewGuide("Newguide"),
        Me("Me"),
        Ugc("Ugc"),
        Election("Election"),
        NewsDetailUGC("NewsDetail_Ugc"),
        NewsDetailElection("NewsDetail_Election")
    }

    /**
     * Drops the Facebook callback manager and Google client references once the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        callbackManager = null
        googleSignInClient = null
    }
}
