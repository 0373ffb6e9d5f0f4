package ui.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.detail.cover.NoticeManager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tencent.mmkv.MMKV

/**
 * The review guide, queued while the user has not rated the app (MMKV "grade_view" false) and the
 * guide is switched on ("show_guide_review"). OK opens the app's store page and records
 * "grade_view", so the guide is not queued again.
 */
class ReviewGuide : DialogFragment() {

    /** The queue this guide was shown from. */
    var noticeHelper: NoticeManager2? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return MaterialAlertDialogBuilder(context)
            .setTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setPositiveButton(android.R.string.ok) { _, _ -> rate() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun rate() {
        val context = context ?: return
        try {
            MMKV.defaultMMKV().encode("grade_view", true)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
