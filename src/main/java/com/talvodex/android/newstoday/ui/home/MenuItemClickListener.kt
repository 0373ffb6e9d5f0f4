package com.talvodex.android.newstoday.ui.home

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.notice2.NoticeListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popup.MenuType

/**
 * The notices screen's menu: the notification settings, or clearing the messages of the list on
 * the current tab.
 */
class MenuItemClickListener(
    private val activity: Activity,
    private val fragment: NoticeFragment
) : (MenuType) -> Unit {
    override fun invoke(type: MenuType) {
        when (type) {
            MenuType.MENU_NEWS_NOTIFICATION -> {
                activity.startActivity(Intent(activity, NoticeSettingActivity::class.java))
            }
            MenuType.MENU_NEWS_NOTIFICATION_CLEAN -> {
                // The pages on screen, found by the pager's tags; after a restore they are not the fields.
                val list = fragment.childFragmentManager.findFragmentByTag(
                    if (fragment.currentTab == 0) "f0" else "f1"
                ) as? NoticeListFragment ?: return
                val viewModel = list.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
                    viewModel.clearNotices()
                }
            }
            else -> {}
        }
    }
}
