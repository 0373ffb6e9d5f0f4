/*
 * Shows a one-time guide dialog. The override of showDialog reads a flag kept in MMKV and shows
 * the dialog only while the flag is false. When it shows, it stores the flag and records the show
 * time. The OK button closes at once, but a tap on the background closes only after
 * clickIntervalMillis have passed since showing. A failed read counts as not shown yet. A failed
 * write still shows the dialog, so it can show again later.
 */
package ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.detail.cover.setDebouncedClickListener
import app.mainevents.BaseBindingDialog
import com.tencent.mmkv.MMKV
import databinding.DialogPostGuideBinding

class PostGuideDialog : BaseBindingDialog<DialogPostGuideBinding>() {
    override fun createBinding(): ViewBinding {
        return DialogPostGuideBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * This is only set in showDialog. If the dialog is shown some other way, it stays 0, so any
     * background tap closes at once.
     */
    var lastShownMillis = 0L
    var clickIntervalMillis = 2000L

    override fun initView() {}

    override fun initListener() {
        binding?.let { dialogBinding ->
            dialogBinding.btnOk.setDebouncedClickListener {
                dismissDialog()
            }
            dialogBinding.root.setDebouncedClickListener {
                // For example, if the dialog was shown at t, a tap at t+1500 ms gives 1500 < 2000
                // and is ignored, while a tap at t+2000 closes it.
                val currentClickMillis = System.currentTimeMillis()
                // Tapping outside only closes the dialog once the interval since showing has passed
                if (currentClickMillis - lastShownMillis >= clickIntervalMillis) {
                    this.dismissDialog()
                }
            }
        }
    }

    override fun showDialog(manager: FragmentManager) {
        val hasShow = try {
            MMKV.defaultMMKV().decodeBool("key_has_main_post_guid_dialog_show", false)
        } catch (ex: Exception) {
            ex.toString()
            false
        }
        if (!hasShow) {
            // Recorded before showing, so the background-tap delay counts from this moment.
            lastShownMillis = System.currentTimeMillis()
            try {
                // The flag is written before super.showDialog, so the dialog counts as shown even
                // if showing it then fails.
                MMKV.defaultMMKV().encode("key_has_main_post_guid_dialog_show", true)
            } catch (ex: Exception) {
                ex.toString()
            }
            super.showDialog(manager)
        }

    }
}
