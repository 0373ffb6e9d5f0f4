package app.ui.callbacks

import android.content.Intent
import android.view.View
import app.detail.cover.isRepeatTap
import com.talvodex.android.newstoday.ui.settings.LocalDalroVioSettingsActivity

/**
 * A click on the Local tab (LocalFragment); kind picks the view. 0: the add button, which opens
 * the followed cities' settings.
 */
class LocalClickListener(private val fragment: LocalFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (isRepeatTap()) return
        when (kind) {
            0 -> fragment.startActivity(Intent(fragment.requireContext(), LocalDalroVioSettingsActivity::class.java))
        }
    }
}
