package app.mainevents

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.talvodex.android.newstoday.R

/**
 * Base of the app's dialogs: a DialogFragment whose view comes from [createBinding]. Once the view
 * is made, [setupInsets], [initView] and then [initListener] run. [binding] is null before the
 * view is made and after it is destroyed.
 */
abstract class BaseBindingDialog<VB : ViewBinding> : DialogFragment() {

    @JvmField
    var binding: VB? = null

    /** Set from [show] until the dialog is dismissed. */
    private var showing = false

    @StyleRes
    private var dialogTheme: Int = R.style.DialogTheme

    /** Makes this dialog's binding (not attached to a parent). */
    protected abstract fun createBinding(): ViewBinding?

    /** Fills in the views; runs first, in onViewCreated. */
    protected open fun initView() {}

    /** Sets the click and other listeners; runs after [initView]. */
    protected open fun initListener() {}

    /** Applies window insets to the view; runs before [initView]. */
    protected open fun setupInsets() {}

    /** Called each time [show] has put the dialog up. */
    protected open fun onShowDialog(manager: FragmentManager) {}

    /** The window theme; call before the dialog is created (at the latest in onCreate). */
    fun setDialogTheme(@StyleRes theme: Int) {
        dialogTheme = theme
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NORMAL, dialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        @Suppress("UNCHECKED_CAST")
        binding = createBinding() as VB?
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        initView()
        initListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows the dialog tagged with its class name. */
    open fun show(manager: FragmentManager) {
        showing = true
        show(manager, javaClass.simpleName)
        onShowDialog(manager)
    }

    /** Shows the dialog unless it is already added or the manager has saved its state. */
    open fun showDialog(manager: FragmentManager) {
        if (isShowing() || manager.isStateSaved || manager.isDestroyed) return
        show(manager)
    }

    /** Dismisses the dialog if it is showing; does nothing otherwise. */
    fun dismissDialog() {
        if (isShowing()) {
            showing = false
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        showing = false
        super.onDismiss(dialog)
    }

    /**
     * Closes a copy that the system re-created from saved state (after a turn of the device, say):
     * its constructor's values and actions are gone. For dialogs that take them; call in onCreate.
     */
    protected fun closeIfRestored(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return
        showsDialog = false
        dismissAllowingStateLoss()
    }

    /** True from [show] until the dialog is dismissed. */
    fun isShowing(): Boolean = showing || isAdded
}
