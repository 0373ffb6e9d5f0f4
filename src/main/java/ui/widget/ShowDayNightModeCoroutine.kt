/*
 * Waits one second, then makes the menu's day/night toggle clickable again; cancelling the
 * caller's coroutine during the wait skips this.
 */
package ui.widget

import com.talvodex.android.newstoday.widget.MenuView
import kotlinx.coroutines.delay

suspend fun showDayNightModeCoroutine(
    menuView: MenuView
) {
    delay(1000)
    menuView.binding.dayNightMode.isClickable = true
}
