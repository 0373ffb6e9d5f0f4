/*
 * Shows a user's home page, opened through Launcher.start with the user id, name and source event
 * as intent extras that lazy properties read back on first use. init logs the show event and hides
 * the overflow button when the profile is the signed-in user's own. loadData subscribes to network
 * change events, wires the overflow menu and starts the first loadUserHomePage call. While
 * pendingNetworkReload is set, the next network event clears it and reloads once if a connection
 * is available. The overflow menu offers block or unblock plus report, and UserMenuListener
 * handles the choice.
 */
package com.talvodex.android.newstoday.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.NetworkChangeEvent
import com.talvodex.android.newstoday.network.rsp.UserHomePage
import app.ui.click.BaseActivity
import ui.dialog.LoadingDialogFragment
import databinding.ActivityUserHomePageBinding
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popup.ActionPopupMenu
import popup.PopupMenuItem as MenuItem
import popup.MenuType
import app.news.api.UserSession
import app.detail.cover.AnalyticsTracker
import util.BlockManager
import app.detail.cover.setDebouncedClickListener
import ui.widget.CommonEmptyView
import views.MenuPopup

class UserHomePageActivity :
    BaseActivity<ActivityUserHomePageBinding>() {

    companion object Launcher {

        fun start(context: Context, userId: Long, userName: String, eventStr: String) {
            // An id of zero or below opens nothing; zero is also the default userId reads back
            // when the extra is missing.
            if (userId > 0L) {
                val intent = Intent(context, UserHomePageActivity::class.java).apply {
                    putExtra("EX_KEY_USER_ID", userId)
                    putExtra("EX_KEY_USER_NAME", userName)
                    putExtra("EX_KEY_FROM_EVENT_STR", eventStr)
                }
                // A context that is not an Activity, such as the application context, has no task
                // to start into, so Android requires FLAG_ACTIVITY_NEW_TASK here.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

    }

    /**
     * Read when the overflow menu is built; while it is null, the menu labels use an empty name.
     */
    var userHomePage: UserHomePage? = null

    /** Set when a load failed, so the next network change with a connection loads again. */
    internal var pendingNetworkReload = false

    internal val userId: Long by lazy { intent.getLongExtra("EX_KEY_USER_ID", 0) }
    private val userName: String by lazy { intent.getStringExtra("EX_KEY_USER_NAME") ?: "" }
    private val fromEventStr: String by lazy {
        intent.getStringExtra("EX_KEY_FROM_EVENT_STR") ?: ""
    }

    internal val presenter by lazy { LoadingDialogFragment() }
    /**
     * Attaches to the root on first access. A menu click reloads the page in lifecycleScope, so
     * that coroutine is cancelled when the activity is destroyed.
     */
    internal val menuPopup by lazy {
        MenuPopup(this).apply {
            attachTo(binding.root)
            setOnMenuItemClick {
                lifecycleScope.launch {
                    loadUserHomePage(this@UserHomePageActivity)
                }
            }
        }
    }

    /**
     * Attaches itself to the root view the first time it is accessed.
     */
    internal val emptyView by lazy {
        CommonEmptyView(
            this
        ).apply {
            setEmptyContent(R.string.App_NoData, R.drawable.no_news, 0)
            attachTo(binding.root)
        }
    }

    /**
     * Checks before showing, because showing the same dialog fragment instance twice would try to
     * add it again.
     */
    internal fun showDialogIfNeeded() {
        if (!presenter.isShowing()) {
            presenter.show(supportFragmentManager)
        }
    }

    override fun createBinding(root: ViewGroup?): ActivityUserHomePageBinding =
        ActivityUserHomePageBinding.inflate(layoutInflater, root, false)

    override fun init() {
        val eventName = "UserProfile_Show"
        AnalyticsTracker.logEvent(eventName, "From", fromEventStr)
        mToolbarBinding.toolbar.elevation = 0f
        mToolbarBinding.bgTitle.isGone = true
        val user = UserSession.getUser()
        // When no user is signed in, the overflow button stays visible even for the same id.
        if (user != null && userId == user.id) {
            mToolbarBinding.actionRightMainMenu.isGone = true
        } else {
            mToolbarBinding.actionRightMainMenu.isGone = false
            mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.icon_more)
        }
    }

    override fun loadData() {
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this@UserHomePageActivity,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent ->
            if (pendingNetworkReload) {
                // The flag is cleared even when the event reports no connection. An offline event
                // therefore drops the pending retry, and a later reconnect will not reload.
                pendingNetworkReload = false
                if (event.isAvailable) {
                    lifecycleScope.launch {
                        loadUserHomePage(this@UserHomePageActivity)
                    }
                }
            }
        }
        mToolbarBinding.actionRightMainMenu.setDebouncedClickListener {
            AnalyticsTracker.logEvent("UserProfile_More_Click")
            val menuItems = arrayListOf<MenuItem>()
            val userName = userHomePage?.getName() ?: ""
            // The first item switches between unblock and block wording based on the current block
            // state, but both variants carry MENU_BLOCK_USER as their type.
            if (BlockManager.isBlocked(userId)) {
                val unblockTip = getString(R.string.App_UnblockUser_User, userName)
                menuItems.add(
                    MenuItem(
                        unblockTip,
                        R.drawable.block_user_cancel,
                        MenuType.MENU_BLOCK_USER
                    )
                )
            } else {
                val blockTip = getString(R.string.App_BlockUser_User, userName)
                menuItems.add(
                    MenuItem(blockTip, R.drawable.block_user, MenuType.MENU_BLOCK_USER)
                )
            }
            val reportTip = getString(R.string.App_ReportUser, userName)
            menuItems.add(
                MenuItem(reportTip, R.drawable.false_me, MenuType.MENU_REPORT_USER)
            )
            ActionPopupMenu(
                this@UserHomePageActivity, menuItems, UserMenuListener(
                    this@UserHomePageActivity
                ), true
            ).run {
                // The popup is shown only while the activity is alive, so it is never attached to
                // a finishing or destroyed window.
                if (!isFinishing && !isDestroyed) {
                    show(mToolbarBinding.actionRightMainMenu)
                }
            }
        }
        // This is the initial load; later loads come only from the network observer or a menu
        // popup click.
        lifecycleScope.launch {
            loadUserHomePage(this@UserHomePageActivity)
        }
    }

}
