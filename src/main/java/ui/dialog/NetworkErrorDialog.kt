package ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.mainevents.BaseBindingDialog
import com.talvodex.android.newstoday.R

/** Tells the reader that a request failed for want of the network; OK closes it. */
class NetworkErrorDialog : BaseBindingDialog<ViewBinding>() {

    override fun createBinding(): ViewBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.App_Comment_Failed_Network)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
