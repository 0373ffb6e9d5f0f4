package ui.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talvodex.android.newstoday.network.rsp.UpdateVersion
import com.tencent.mmkv.MMKV
import util.GsonUtil

/**
 * The update guide: shows the stored new version (MMKV "key_force_update_version", an
 * UpdateVersion in JSON) with its notes; OK opens the app's store page.
 */
class UpdateGuide : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val version = try {
            GsonUtil.getGson().fromJson(
                MMKV.defaultMMKV().decodeString("key_force_update_version") ?: "",
                UpdateVersion::class.java
            )
        } catch (e: Exception) {
            null
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(version?.versionName)
            .setMessage(version?.content)
            .setPositiveButton(android.R.string.ok) { _, _ -> openStorePage() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun openStorePage() {
        // The fragment may already be detached when the button runs; then nothing opens.
        val context = context ?: return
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
