package app.detail.cover

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.talvodex.android.newstoday.ui.login.EventManager

/**
 * Google sign-in for the login screen. Each answer gives the sign-in method, the account's id
 * token and its e-mail (the account's id here), or a failure.
 */
class GoogleSignInHelper(private val activity: FragmentActivity) {

    /** Signs in without asking, with the Google account already signed in on this device. */
    fun signIn(onSuccess: (Int, String, String) -> Unit, onFailure: () -> Unit) {
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        if (account?.email.isNullOrEmpty()) {
            onFailure()
        } else {
            onSuccess(EventManager.LOGIN_METHOD_GOOGLE, account?.idToken ?: "", account?.email ?: "")
        }
    }

    /** Reads the answer of the Google sign-in screen. A cancel or an error is a failure. */
    fun handleSignInResult(data: Intent?, onSuccess: (Int, String, String) -> Unit, onFailure: () -> Unit) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        val account = if (task.isSuccessful) task.result else null
        if (account?.email.isNullOrEmpty()) {
            onFailure()
        } else {
            onSuccess(EventManager.LOGIN_METHOD_GOOGLE, account?.idToken ?: "", account?.email ?: "")
        }
    }
}
