package popup

import android.app.Activity

/**
 * Passes the chosen entry's [MenuType] on to [action], unless [activity] is finishing or gone by
 * then.
 */
class PopupMenuClickListener(
    private val activity: Activity,
    private val action: (MenuType) -> Unit
) : ActionPopupMenu.OnItemClickListener {
    override fun onItemClick(item: PopupMenuItem) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            action(item.menuType)
        }
    }
}
