package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.detail.cover.GoogleSignInHelper
import com.talvodex.android.newstoday.ui.login.LoginActivity

/** Takes the answer of the Google sign-in screen to the login screen: sign in there, or fail. */
class OriginLinkClickListener(private val activity: LoginActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        GoogleSignInHelper(activity).handleSignInResult(
            result.data,
            { code, token, msg -> activity.viewModel.login(code, token, msg) },
            { activity.onLoginFailed() }
        )
    }
}
