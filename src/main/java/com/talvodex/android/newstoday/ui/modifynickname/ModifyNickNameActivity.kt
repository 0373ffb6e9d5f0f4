/*
 * Takes the trimmed text of a one-line field when the keyboard's done key is pressed. An empty
 * name is refused locally with a toast; otherwise one update runs on IO at a time. On success the
 * user info is fetched again and a RefreshUserEvent is posted before the screen closes on the main
 * thread; on failure the same toast shows and the reader can try again.
 */
package com.talvodex.android.newstoday.ui.modifynickname

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.detail.cover.AppDispatchers
import app.detail.cover.AuthRepository
import app.detail.cover.showToastResId
import app.news.api.UserApiHolder
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.RefreshUserEvent
import eventbus.postEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The nickname screen of the Me tab: the reader types a nickname and confirms with the keyboard's
 * done key. The server keeps it (it refuses an empty, too long or taken one); the profile is then
 * loaded again and the Me tab refreshed.
 */
class ModifyNickNameActivity : BaseBindingActivity<ModifyNickNameActivity.Binding>() {

    /** The screen's views: one text field. */
    class Binding(private val root: FrameLayout, val etNickName: EditText) : ViewBinding {
        override fun getRoot(): View = root
    }

    /**
     * True while an update is in flight; it is read and reset on the main thread.
     */
    private var saving = false

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val root = FrameLayout(this)
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        root.setPadding(pad, pad, pad, pad)
        val editText = EditText(this).apply {
            setSingleLine()
            // Makes the keyboard show a done key, the only action the listener below accepts.
            imeOptions = EditorInfo.IME_ACTION_DONE
            setHint(R.string.App_Nickname_No)
        }
        root.addView(editText, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return Binding(root, editText)
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Nickname_No))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    override fun loadData() {
        // Returning true consumes the done action; other actions are left to the default handling.
        binding.etNickName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Spaces around the name are trimmed, so "  " counts as empty and is refused here.
                save(binding.etNickName.text.toString().trim())
                true
            } else {
                false
            }
        }
    }

    private fun save(nickname: String) {
        if (nickname.isEmpty()) {
            showToastResId(R.string.App_Nickname_Wrong2)
            return
        }
        // A second done press while a save runs is dropped, so at most one request is sent.
        if (saving) {
            return
        }
        saving = true
        lifecycleScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            // A failed call gives a null response, which counts as a failure below.
            val rsp = UserApiHolder.request { updateUserInfo(hashMapOf("nickname" to nickname)) }.response
            val ok = rsp != null && rsp.isCodeOk
            if (ok) {
                // The profile is reloaded before the event is posted, so listeners that refresh
                // see the new nickname.
                AuthRepository.apiService.refreshUserInfo()
                postEvent(RefreshUserEvent())
            }
            withContext(Dispatchers.Main) {
                // Reset on the main thread, before finishing or showing the error, so a failed
                // save can be retried.
                saving = false
                if (ok) {
                    finish()
                } else {
                    showToastResId(R.string.App_Nickname_Wrong2)
                }
            }
        }
    }
}
