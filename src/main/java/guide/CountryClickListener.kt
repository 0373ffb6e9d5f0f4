package guide

import android.view.View
import com.talvodex.android.newstoday.model.CountryBean
import com.talvodex.android.newstoday.ui.splash.NewGuideCountryActivity

/**
 * Told by the guide's country list which country is checked (on every bind of the checked row):
 * that country becomes the guide's choice.
 */
class CountryClickListener(private val activity: NewGuideCountryActivity) : (View, Any) -> Unit {
    override fun invoke(view: View, item: Any) {
        val bean = item as? CountryBean ?: return
        activity.country = bean.iso
    }
}
