package ui.dialog

import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.mainevents.BaseBindingDialog
import com.talvodex.android.newstoday.R

/**
 * The app's loading dialog: a spinner with a line of text (layout dialog_loading). The text is
 * the layout's unless [setMessage] gives another.
 */
class LoadingDialogFragment : BaseBindingDialog<ViewBinding>() {

    private var message: CharSequence? = null

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_loading, null, false)
        return ViewBinding { view }
    }

    override fun initView() {
        message?.let { binding?.root?.findViewById<TextView>(R.id.tip)?.text = it }
    }

    /** The text under the spinner, now or when the dialog is next shown. */
    fun setMessage(text: CharSequence?) {
        message = text
        initView()
    }
}
