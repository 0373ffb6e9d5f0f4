/*
 * Guide dialog that records in MMKV that it has been shown. The OK button closes it at once, while
 * taps on the root close it only after the interval since show has passed.
 */
package ui.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.detail.cover.setDebouncedClickListener
import app.mainevents.BaseBindingDialog
import com.tencent.mmkv.MMKV
import yh.PreferenceFollowGuideBinding

class PreferenceFollowGuideDialog : BaseBindingDialog<PreferenceFollowGuideBinding>() {
    private var intervalMillis: Long = 2000
    /**
     * This is set in show, so before show runs it stays zero and any root tap passes the interval
     * check.
     */
    private var lastShownTime: Long = 0

    override fun createBinding(): ViewBinding = PreferenceFollowGuideBinding.inflate(LayoutInflater.from(context))

    override fun initListener() {
        binding?.apply {
            btnOk.setDebouncedClickListener {
                dismiss()
            }

            root.setDebouncedClickListener {
                // Taps outside the button only close the dialog once the interval since showing has passed
                val now = System.currentTimeMillis()
                if (now - lastShownTime >= intervalMillis) {
                    dismiss()
                }
            }
        }
    }

    override fun initView() {}

    override fun show(manager: FragmentManager) {
        lastShownTime = System.currentTimeMillis()
        try {
            // The flag is written before super.show. A storage exception is swallowed, so the
            // dialog still shows.
            MMKV.defaultMMKV().encode("has_show_preference_follow_dialog", true)
        } catch (e: Exception) {
            e.toString()
        }
        super.show(manager)
    }
}
