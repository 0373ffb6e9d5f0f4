/*
 * Shows an auto-start guide that reads an origin and a brand from the intent, sets a permission
 * title and a numbered tip, and in loadData logs a show event with those values and the OS
 * release. createBinding inflates the layout and requires btn_got and tv_tip1 before it builds the
 * binding. The got button's click goes to an OppoClickListener given this activity and 2.
 */
package com.talvodex.android.newstoday.ui.settings.guide.autostart

import android.content.Intent
import android.os.Build
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.R
import androidx.activity.result.contract.ActivityResultContracts
import app.detail.cover.AnalyticsTracker
import databinding.OppoAutoStartGuideBinding
import listeners.OppoClickListener
import androidx.viewbinding.ViewBindings

class OppoAutoStartGuideActivity : BaseBindingActivity<OppoAutoStartGuideBinding>() {

    @JvmField
    var permissionLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField
    var from = ""
    @JvmField
    var brand = ""

    override fun init() {
        // The result callback is empty, so anything returned from a launch through this launcher
        // is ignored here.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

        from = intent.getStringExtra("intent_from") ?: ""
        brand = intent.getStringExtra("intent_brand") ?: ""
        val title = getString(R.string.App_AutoStart_Oppo_Permission)
        setToolbarTitle(title)
        // The tip is the fixed prefix "1、" followed by the content string, so a content of X is
        // shown as "1、X".
        binding.tvTip1.text = "1、${getString(R.string.App_AutoStart_System_Content2)}"
    }

    override fun createBinding(parent: ViewGroup?): OppoAutoStartGuideBinding {
        val view = layoutInflater.inflate(R.layout.activity_oppo_auto_start_guide, parent, false)
        // id follows each lookup, so a missing tv_tip1 makes the exception name tv_tip1 instead of
        // btn_got.
        var id = R.id.btn_got
        val btnGot = ViewBindings.findChildViewById<TextView>(view, R.id.btn_got)
        if (btnGot != null) {
            id = R.id.tv_tip1
            val tvTip1 = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tip1)
            if (tvTip1 != null) {
                // The root must be a LinearLayout here, while the other guides cast theirs to
                // RelativeLayout.
                return OppoAutoStartGuideBinding(view as LinearLayout, btnGot, tvTip1)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun loadData() {
        AnalyticsTracker.logEvent(
            "AutoStart_Permission_Guide_Show", "location", from,
            "Brand", brand,
            "SysVersion", Build.VERSION.RELEASE
        )
        binding.btnGot.setOnClickListener(OppoClickListener(this, 2))
    }

}
