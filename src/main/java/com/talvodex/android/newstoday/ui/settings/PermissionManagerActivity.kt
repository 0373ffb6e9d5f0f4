package com.talvodex.android.newstoday.ui.settings

import android.view.View
import android.view.ViewGroup
import app.settings.PermissionFullScreenCheckListener
import app.ui.click.BaseBindingActivity
import com.tencent.mmkv.MMKV
import databinding.PermissionManagerBinding

/**
 * The app's permission switches; here the full-screen notice (on unless turned off, stored under
 * switch_full_screen_notice). Turning it off asks for confirmation first.
 */
class PermissionManagerActivity : BaseBindingActivity<PermissionManagerBinding>() {

    companion object {}

    override fun createBinding(parent: ViewGroup?): PermissionManagerBinding {
        return PermissionManagerBinding.inflate(layoutInflater, parent, false)
    }

    override fun init() {
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.permissionNotice.binding.fullScreenSwitch.isChecked = try {
            MMKV.defaultMMKV().decodeBool("switch_full_screen_notice", true)
        } catch (e: Exception) {
            e.toString()
            true
        }
    }

    override fun loadData() {
        binding.permissionNotice.binding.fullScreenSwitch.setOnCheckedChangeListener(PermissionFullScreenCheckListener(this))
    }
}
