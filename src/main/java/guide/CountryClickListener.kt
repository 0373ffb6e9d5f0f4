package guide

import android.view.View
import com.talvodex.android.newstoday.model.CountryBean
import com.talvodex.android.newstoday.ui.splash.NewGuideCountryActivity

/** A tapped country in the guide's list becomes the chosen one and gets the check mark. */
class CountryClickListener(private val activity: NewGuideCountryActivity) : (View, Any) -> Unit {
    override fun invoke(view: View, item: Any) {
        val bean = item as? CountryBean ?: return
        activity.country = bean.iso
        activity.countryAdapter?.let { it.updateCountries(ArrayList(it.countries), bean.iso) }
    }
}
