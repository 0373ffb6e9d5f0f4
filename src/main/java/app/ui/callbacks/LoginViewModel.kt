/*
 * Handles sign-in with an outside account and the undoing of it, reporting every outcome through
 * LiveData fields posted from viewModelScope. login writes the account to MMKV under
 * "third_auth_key", then asks the server through ThirdLoginAction and posts the answer to
 * loginResult. autoLoginThirdAuth reads that same key back, signs out of the account's provider,
 * and posts to loginFailLiveData or reloginFailLiveData, chosen by isRelogin. getDirectorySize
 * stands apart and sums file sizes under a folder.
 */
package app.ui.callbacks

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.detail.cover.ThirdLoginAction
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.ThirdAuthModel
import com.talvodex.android.newstoday.network.req.LoginReq
import com.talvodex.android.newstoday.ui.login.EventManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class LoginViewModel : ViewModel() {

    private val codeLiveData = MutableLiveData<Int>()
    /**
     * Gets true once a non-relogin auto sign-out is done, and false when the Google sign-out fails
     * or is cancelled; reloginFailLiveData gets the same values when isRelogin is true.
     */
    val loginFailLiveData = MutableLiveData<Boolean>()
    val reloginFailLiveData = MutableLiveData<Boolean>()
    val logoutLiveData = MutableLiveData<Boolean>()

    /** True once the server signed the reader in with the outside account, false when it did not. */
    val loginResult = MutableLiveData<Boolean>()

    /**
     * Signs in on the server with the outside account that just signed in: code is the method
     * (EventManager), token its token, msg the account's e-mail (Google). The account is stored
     * under "third_auth_key" first, so the screens refreshed on sign-in already see it; it is
     * removed again when the server refuses.
     */
    fun login(code: Int, token: String, msg: String) {
        // For Facebook the id comes from the SDK's current access token, and is empty when there
        // is none; for any other method msg serves as the id.
        val thirdId = if (code == EventManager.LOGIN_METHOD_FACEBOOK) {
            AccessToken.getCurrentAccessToken()?.userId ?: ""
        } else {
            msg
        }
        val thirdAuth = ThirdAuthModel().apply {
            type = code
            id = thirdId
            // Only Google sign-ins keep an e-mail, and that same value goes into LoginReq.
            email = if (code == EventManager.LOGIN_METHOD_GOOGLE) msg else ""
            this.token = token
        }
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            MMKV.defaultMMKV().encode("third_auth_key", util.GsonUtil.getGson().toJson(thirdAuth))
            ThirdLoginAction.thirdLogin(
                LoginReq(code, thirdId, token, thirdAuth.email),
                onError = {
                    MMKV.defaultMMKV().removeValueForKey("third_auth_key")
                    loginResult.postValue(false)
                }
            ) {
                loginResult.postValue(true)
            }
        }
    }
    /**
     * Adds up the byte lengths of all files under dir by recursion. A null dir gives 0, a folder
     * whose listing is null adds 0, and an exception is swallowed so that call returns what it had
     * summed. Example: files of 100 and 250 bytes plus a subfolder holding one 50-byte file give
     * 400.
     */
    fun getDirectorySize(dir: File?): Long {
        if (dir == null) {
            return 0
        }
        var totalSize: Long = 0
        try {
            if (dir.isDirectory) {
                val childFiles = dir.listFiles()
                if (childFiles != null) {
                    for (child in childFiles) {
                        totalSize += getDirectorySize(child)
                    }
                }
            } else {
                totalSize += dir.length()
            }
        } catch (e: Exception) {
        }
        return totalSize
    }


    private val database = NewsDb.getInstance(NewsApplication.getContext())
    /**
     * Built once from the first activity passed in, then reused by later Google sign-outs.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    fun autoLoginThirdAuth(activity: FragmentActivity, isRelogin: Boolean) {
        // Stays null when the stored value cannot be read or parsed; then nothing below runs and
        // no LiveData is posted.
        var authModel: ThirdAuthModel? = null
        try {
            val authKey = try {
                MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            authModel = util.GsonUtil.getGson().fromJson(authKey, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }

        // Runs once the provider sign-out is done: posts true to reloginFailLiveData on relogin,
        // otherwise to loginFailLiveData through notifyLoginResult.
        val googleLoginSuccessBlock: () -> Unit = {
            if (isRelogin) {
                viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
                    reloginFailLiveData.postValue(true)
                }
            } else {
                notifyLoginResult(this, false)
            }
        }
        // Runs when the Google sign-out fails or is cancelled and posts false to the LiveData
        // picked by isRelogin.
        val googleLoginFailedBlock: () -> Unit = {
            if (isRelogin) {
                reloginFailLiveData.postValue(false)
            } else {
                loginFailLiveData.postValue(false)
            }
        }
        if (authModel != null) {
            // A type other than 2 or 3 ends here with nothing posted.
            when (authModel.type) {
                // Facebook
                2 -> {
                    // logOut returns no task to wait on, so the success block runs right after it.
                    LoginManager.getInstance().logOut()
                    googleLoginSuccessBlock.invoke()
                }

                // Google
                3 -> {

                    val gso = GoogleSignInOptions.Builder(
                        GoogleSignInOptions.DEFAULT_SIGN_IN
                    )
                        .requestIdToken(activity.getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build();

                    if (googleSignInClient == null) {
                        googleSignInClient = GoogleSignIn.getClient(activity, gso)
                    }
                    // A sign-out that completes unsuccessfully triggers nothing in the complete
                    // listener; the failure listener posts false instead.
                    googleSignInClient?.signOut()
                        ?.addOnCompleteListener {
                            if (it.isSuccessful) googleLoginSuccessBlock.invoke()
                        }
                        ?.addOnCanceledListener {
                            googleLoginFailedBlock.invoke()
                        }
                        ?.addOnFailureListener {
                            googleLoginFailedBlock.invoke()
                        }
                }

                else -> {

                }
            }
        }
    }

    companion object {

        /**
         * Posts true to the LiveData picked by isRelogin, from an IO coroutine in that model's
         * scope.
         */
        private fun notifyLoginResult(vm: LoginViewModel, isRelogin: Boolean) {
            val liveData = if (isRelogin) vm.reloginFailLiveData else vm.loginFailLiveData
            vm.viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
                liveData.postValue(true)
            }
        }


    }

}
