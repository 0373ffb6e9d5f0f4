package ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.detail.cover.setDebouncedClickListener
import app.mainevents.BaseBindingDialog
import databinding.RateDialogBinding
import kotlinx.coroutines.launch

/**
 * The rate dialog: the user's text goes to the server as feedback (RateSubmitCoroutine). Once a
 * rating went through, submit is turned off; close hides the keyboard and dismisses.
 */
class RateDialogFragment : BaseBindingDialog<RateDialogBinding>() {

    /** False once a rating has been accepted. */
    var canRate = true

    override fun createBinding(): RateDialogBinding = RateDialogBinding.inflate(LayoutInflater.from(context))

    override fun initView() {
        refreshRateState()
    }

    override fun initListener() {
        binding?.apply {
            actionClose.setDebouncedClickListener {
                closePopCoroutine()
            }
            actionSubmit.setDebouncedClickListener {
                lifecycleScope.launch { RateSubmitCoroutine(this@RateDialogFragment, this@apply) }
            }
        }
    }

    /** Submit is offered only while [canRate]. */
    fun refreshRateState() {
        binding?.actionSubmit?.isEnabled = canRate
    }

    /** Takes the focus and the keyboard off the text field. */
    fun clearViews(binding: RateDialogBinding) {
        binding.etContent.clearFocus()
        val manager = binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(binding.etContent.windowToken, 0)
    }
}
