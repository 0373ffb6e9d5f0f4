/*
 * Acts on the more menu of UserHomePageActivity, reading its userId and loaded userHomePage.
 * Blocking toggles at once on the device; a report calls the server on the IO dispatcher and ends
 * with a toast.
 */
package com.talvodex.android.newstoday.ui.user

import androidx.lifecycle.lifecycleScope
import app.detail.cover.showToastResId
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import popup.ActionPopupMenu
import popup.MenuType
import popup.PopupMenuItem
import util.BlockManager
import java.util.UUID

/**
 * The more menu of a user's page: block or unblock the user (kept on the device by
 * [BlockManager]), or report them to the server.
 */
class UserMenuListener(private val activity: UserHomePageActivity) : ActionPopupMenu.OnItemClickListener {

    override fun onItemClick(item: PopupMenuItem) {
        // Taps that arrive while the screen is closing are ignored.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val userId = activity.userId
        when (item.menuType) {
            MenuType.MENU_BLOCK_USER -> {
                if (BlockManager.isBlocked(userId)) {
                    BlockManager.unblock(userId)
                } else {
                    // Before the page loads, userHomePage is null and the name is stored empty.
                    BlockManager.block(userId, activity.userHomePage?.getName() ?: "")
                }
            }
            // The coroutine is tied to the activity's lifecycle, so leaving the page cancels the
            // report.
            MenuType.MENU_REPORT_USER -> activity.lifecycleScope.launch {
                val (response, error) = withContext(Dispatchers.IO) {
                    UserApiHolder.request {
                        // Each report gets a fresh random client_id.
                        reportInteraction(hashMapOf(
                            "user_id" to userId.toString(),
                            "client_id" to UUID.randomUUID().toString()
                        ))
                    }
                }
                // Success needs no error and code 0; anything else shows the fail message.
                showToastResId(
                    if (error == null && response?.code == 0) R.string.App_Report_Submit_Success
                    else R.string.App_Report_Submit_Fail
                )
            }
            else -> {}
        }
    }
}
