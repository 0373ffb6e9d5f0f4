/*
 * A dialog that shows the latest app version and its update notes, then offers install or dismiss.
 * createBinding inflates the layout and checks each required child by hand, throwing a
 * NullPointerException that names any missing ID. initView requests the version on the IO
 * dispatcher, then fills the texts on the main thread. The install button only becomes active
 * after that request is handled. Install posts an empty fragment result under
 * "install_dialog_request_key", and the "next time" row just dismisses.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.news.api.UserApiHolder
import app.mainevents.BaseBindingDialog
import com.talvodex.android.newstoday.R
import databinding.NewsInstallBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.detail.cover.setDebouncedClickListener

class InstallDialogFragment : BaseBindingDialog<ViewBinding>() {
    /**
     * Holds the update notes from the version response; it stays empty when the response or its
     * content is null.
     */
    var updateContent = "";
    override fun createBinding(): ViewBinding {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_news_install, null, false)
        val actionInstall =
            ViewBindings.findChildViewById<TextView>(dialogView, R.id.action_install)
                ?: throw missingView(dialogView, R.id.action_install)
        val actionNextTime =
            ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.action_next_time)
                ?: throw missingView(dialogView, R.id.action_next_time)
        // required by the layout, though not kept in the binding
        ViewBindings.findChildViewById<AppCompatImageView>(dialogView, R.id.app)
            ?: throw missingView(dialogView, R.id.app)
        ViewBindings.findChildViewById<TextView>(dialogView, R.id.new_version)
            ?: throw missingView(dialogView, R.id.new_version)
        val updateItems =
            ViewBindings.findChildViewById<TextView>(dialogView, R.id.update_items)
                ?: throw missingView(dialogView, R.id.update_items)
        val versionName =
            ViewBindings.findChildViewById<TextView>(dialogView, R.id.version_name)
                ?: throw missingView(dialogView, R.id.version_name)

        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        return NewsInstallBinding(
            rootView = dialogView as ConstraintLayout,
            actionInstall = actionInstall,
            actionNextTime = actionNextTime,
            updateItems = updateItems,
            versionName = versionName,
        )
    }

    /**
     * Only builds the exception; callers throw it, so each elvis expression above types as
     * non-null.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        val flow = UserApiHolder.requestFlow {
            UserApiHolder.api.checkVersion()
        }
        // The coroutine is tied to the view lifecycle, and launchWhenCreated holds it until that
        // lifecycle is at least CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                var version = ""
                UserApiHolder.execute(flow) {
                    // A null result leaves both version and notes empty rather than failing.
                    version = it?.versionName ?: ""
                    updateContent = it?.content ?: ""
                }
                withContext(Dispatchers.Main) {
                    (binding as NewsInstallBinding?)?.let {
                        it.updateItems.text = updateContent
                        it.versionName.text = version
                        // The install listener is attached only here, so tapping install before
                        // the version request is handled does nothing.
                        it.actionInstall.setDebouncedClickListener {
                            setFragmentResult("install_dialog_request_key", Bundle())
                        }
                    }
                }

            }
        }
    }

    override fun initListener() {
        (binding as NewsInstallBinding?)?.let {
            it.actionNextTime.setDebouncedClickListener {
                dismiss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme(R.style.DialogThemeStatus)
    }
}
