package ui.dialog

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.detail.cover.DateHelper
import app.mainevents.BaseBindingDialog
import com.tencent.mmkv.MMKV

/**
 * The full-screen notification-permission guide: once up, it asks for the notification
 * permission and closes on the answer. The day it was
 * shown is stored under [showDateKey] (one show a day, see BaseBindingActivity).
 */
open class NoticePermissionDialogFragment : BaseBindingDialog<ViewBinding>() {

    /** Where the guide was shown, for analytics. */
    var location: String = ""

    /** Set when shown during the first-run guide. */
    var isNewUser = false

    /** Runs each time the guide is dismissed. */
    var onDismiss: (() -> Unit)? = null

    protected open val showDateKey = "full_srreen_permission_guide_notice_show"

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val granted = result.filterValues { it }.keys.toList()
        val callback = NotificationPermissionCallback(this)
        if (granted.isNotEmpty()) {
            callback.onPermissionGranted(granted, granted.size == result.size)
        } else {
            callback.onPermissionDenied(result.keys.toList(), true)
        }
    }

    override fun createBinding(): ViewBinding? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            try {
                MMKV.defaultMMKV().encode(showDateKey, DateHelper.formatDate(System.currentTimeMillis()))
            } catch (e: Exception) {
                e.toString()
            }
            permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }
}
