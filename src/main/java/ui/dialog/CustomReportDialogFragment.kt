/*
 * Shows a dialog where the user types a free-form report about a news item and sends it as
 * feedback. showReport opens the dialog and stores the source and news id. initView focuses the
 * input, raises the keyboard and keeps submit disabled until the trimmed text is non-empty. Cancel
 * and submit each log an analytics event chosen by whether the source is "ai", then hide the
 * keyboard and dismiss. Submit also sends the type, news id and trimmed text on a background
 * coroutine and toasts the outcome. On API R and up, the window stops fitting system windows and
 * setupInsets pads the root by the keyboard height; onDestroyView turns window fitting back on.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastText
import app.mainevents.BaseBindingDialog
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import databinding.DialogNewsCustomReportBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomReportDialogFragment : BaseBindingDialog<DialogNewsCustomReportBinding>() {
    /**
     * Read only by beforeTextChanged to decide when to warn; this class never caps the input
     * length itself.
     */
    private val maxLength = 500
    /**
     * Set by showReport; any value other than "ai" takes the non-ai analytics branch, which also
     * records this value as the "From" parameter.
     */
    private var fromSource: String = ""
    private val TAG = "CustomReportDialogFragment"
    /**
     * Set by showReport and sent as news_id; it stays 0 if showReport was never called.
     */
    var newsId = 0L

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            this.window?.apply {
                // On R and up, the keyboard is kept clear by the padding from setupInsets rather
                // than by SOFT_INPUT_ADJUST_RESIZE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Allow app to handle insets (for padding adjustments)
                    this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) // Show the keyboard on open
                    this.setDecorFitsSystemWindows(false)
                } else {
                    // Lower API behavior
                    this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) // Show the keyboard and resize the layout for it
                }
            }
            // Returning true for the back key consumes both its down and up events, so Back does
            // not close the dialog; the cancel and submit buttons close it.
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    override fun createBinding(): DialogNewsCustomReportBinding {
        // Inflated with no parent, and the binding is built around that view.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_news_custom_report, null, false)

        return DialogNewsCustomReportBinding.bind(view)
    }

    override fun initView() {
        binding?.apply {
            try {
                // Matches the afterTextChanged rule: the field starts empty, so submit starts
                // disabled.
                actionSubmit.isEnabled = false
                content.requestFocus()

                // Any failure while focusing, fetching the service or casting it is printed and
                // skipped, so the listener below is still attached.
                val inputMethodMgr = root.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                (inputMethodMgr as InputMethodManager).showSoftInput(content, InputMethodManager.SHOW_IMPLICIT)
            }catch (e: Exception){
                e.printStackTrace()
            }

            content.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Fires when the replaced range ends at index 500 and the new text also ends
                    // there. For example, start 499, count 1 and after 1 gives 500 and 500, so the
                    // toast shows. A plain insert after 500 characters (start 500, count 0, after
                    // 1) gives 500 and 501, so it does not fire.
                    if (start + count == maxLength && start + after == maxLength) {
                        showToastText(getString(R.string.App_Report_Input_Limit))
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Submit stays disabled while the trimmed content that would be sent is empty.
                    actionSubmit.isEnabled = !TextUtils.isEmpty(content.text.trim())
                }
            })

            // Runs in the fragment's lifecycleScope, so it is cancelled with the fragment. After
            // 100 ms it clears the field on the main thread, and the watcher's afterTextChanged
            // then runs and leaves submit disabled.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(100)

                withContext(Dispatchers.Main) {
                    content.setText("")
                }
            }
        }
    }

    override fun initListener() {
        binding?.apply {
            actionCancel.setDebouncedClickListener {
                if ("ai" == fromSource) {
                    AnalyticsTracker.logEvent("AI_Summary_Report_Custom_Cancel_Click")
                } else {
                    AnalyticsTracker.logEvent("Sum_NoneInterested_OthersInputDialog_Cancel_Click", "From", fromSource)
                }
                try {
                    // Runs before dismiss because hideSoftInput needs the dialog window and its
                    // focused view. Errors are printed, so dismiss still happens.
                    hideSoftInput(this@CustomReportDialogFragment)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                dismiss()
            }
            actionSubmit.setDebouncedClickListener { _ ->
                if ("ai" == fromSource) {
                    AnalyticsTracker.logEvent("AI_Summary_Report_Custom_Confirm_Click")
                    // This scope is not tied to the fragment, so the request and its toast carry
                    // on after dismiss. That is why the toast text comes from the application
                    // context. The text is read from the field when the coroutine runs.
                    CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
                        val map = HashMap<String, String>()
                        map["type"] = "0"
                        map["news_id"] = newsId.toString()
                        map["content"] = content.text.trim().toString()
                        val result = UserApiHolder.request { submitFeedback(map) }
                        val response = result.response
                        // request failed or returned no body
                        if (result.error != null || response == null) {
                            withContext(Dispatchers.Main) {
                                showToastText(NewsApplication.getAppContext().getString(R.string.App_Report_Submit_Fail))
                            }
                        } else if (response.code != 0) {
                            withContext(Dispatchers.Main) {
                                showToastText(NewsApplication.getAppContext().getString(R.string.App_Report_Submit_Fail))
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                showToastText(NewsApplication.getAppContext().getString(R.string.App_Report_Submit_Success))
                            }
                        }
                    }
                    try {
                        hideSoftInput(this@CustomReportDialogFragment)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    // Dismisses at once, without waiting for the request to finish.
                    dismiss()
                } else {
                    // This branch sends the same request as the "ai" branch; only the analytics
                    // event differs, and it carries the source as "From".
                    AnalyticsTracker.logEvent("Sum_NoneInterested_OthersInputDialog_Confirm_Click", "From", fromSource)
                    CoroutineScope(Dispatchers.IO + AppDispatchers.exceptionHandler).launch {
                        val map = HashMap<String, String>()
                        map["type"] = "0"
                        map["news_id"] = newsId.toString()
                        map["content"] = content.text.trim().toString()
                        val result = UserApiHolder.request { submitFeedback(map) }
                        val response = result.response
                        // request failed or returned no body
                        if (result.error != null || response == null) {
                            withContext(Dispatchers.Main) {
                                showToastText(NewsApplication.getAppContext().getString(R.string.App_Report_Submit_Fail))
                            }
                        } else if (response.code != 0) {
                            withContext(Dispatchers.Main) {
                                showToastText(NewsApplication.getAppContext().getString(R.string.App_Report_Submit_Fail))
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                showToastText(NewsApplication.getAppContext().getString(R.string.App_Report_Submit_Success))
                            }
                        }
                    }
                    try {
                        hideSoftInput(this@CustomReportDialogFragment)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the setDecorFitsSystemWindows(false) call made in onCreateDialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Restore default behavior
            dialog?.window?.setDecorFitsSystemWindows(true)
        }
    }

    override fun setupInsets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding?.root?.let { rootView ->
                rootView.setOnApplyWindowInsetsListener { v, insets ->
                    val imeInsets = insets.getInsets(WindowInsets.Type.ime()) // Handle keyboard
                    // Bottom padding equals the keyboard height. For example, an 800 px keyboard
                    // gives 800 px of padding, and a hidden keyboard gives 0. The insets are
                    // returned unconsumed.
                    v.setPadding(0, 0, 0, imeInsets.bottom) // Apply only IME insets, no status bar
                    insets
                }
            }
        }
    }

    fun showReport(manager: FragmentManager, from: String, newsId: Long) {
        // The fields are set after showDialog. The dialog still sends the right values because
        // they are read only in the click handlers, which run after it is shown.
        showDialog(manager)
        if ("ai" == from) {
            AnalyticsTracker.logEvent("AI_Summary_Report_Custom_Show")
        } else {
            AnalyticsTracker.logEvent("Sum_NoneInterested_OthersInputDialog_Show", "From", from)
        }
        this.fromSource = from
        this.newsId = newsId
    }

    companion object {
        /**
         * Passed as the flags to hideSoftInputFromWindow, so no HIDE_ flags are set.
         */
        const val DEFAULT_VALUE = 0

        fun hideSoftInput(dialog: CustomReportDialogFragment) {
            val window = dialog.dialog?.window
            // With no focused view there is no window token, so nothing is hidden.
            val view = window?.currentFocus
            if (view != null){
                val manager = dialog.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                manager?.hideSoftInputFromWindow( view.windowToken, DEFAULT_VALUE)
            }
        }
    }
}
