package app.detail.cover

import android.content.Context
import android.view.View
import com.talvodex.android.newstoday.ui.settings.privacy.PrivacyTermsActivity
import com.talvodex.android.newstoday.ui.settings.privacy.PrivacyType

/** Click action of the privacy-policy link: opens the privacy page. */
class PrivacyLinkSpan(val context: Context, val fromSettings: Boolean) : (View) -> Unit {
    override fun invoke(view: View) {
        PrivacyTermsActivity.start(context, PrivacyType.PRIVACY)
    }
}

/** Click action of the terms-of-service link: opens the terms page. */
class TermsLinkSpan(val context: Context, val fromSettings: Boolean) : (View) -> Unit {
    override fun invoke(view: View) {
        PrivacyTermsActivity.start(context, PrivacyType.TERMS)
    }
}
