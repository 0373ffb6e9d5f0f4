package listener

import android.widget.CompoundButton
import com.talvodex.android.newstoday.widget.MenuView

/** The day/night switch of a menu row: the row applies and stores the chosen mode. */
class DayNightSwitchListener(private val menuView: MenuView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        menuView.onDayNightSwitchChanged(buttonView, isChecked)
    }
}
