package paragraph

import android.content.Context
import android.view.View
import com.talvodex.android.newstoday.ui.settings.privacy.PrivacyTermsActivity
import com.talvodex.android.newstoday.ui.settings.privacy.PrivacyType

/** The link in the AI summary's notice: opens the AI disclaimer page. */
class PrivacyLinkListener(private val context: Context) : (View) -> Unit {
    override fun invoke(view: View) {
        PrivacyTermsActivity.start(context, PrivacyType.AI_PRIVACY)
    }
}
