/*
 * Shows a full-screen, dimmed popup with a text box for posting a comment or reply on the object
 * given by objType, objId and rootCommentId. Keyboard reports from KeyboardLayoutListener feed
 * updateLayoutHeight, which resizes the box and root content. Location, anonymous,
 * guideline-agreement and first-run-guide flags are read from and written to MMKV. Send validates
 * the text, shows a loading dialog and calls addReplyAction in a coroutine; replyNewsOrPic then
 * saves the reply, posts an AddReplyEvent and closes the popup through onCommonSuccess. The
 * lifecycle callbacks registered in init are dropped by dismiss() or when the host activity is
 * destroyed.
 */
package app.pop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.toColorInt
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import util.GsonUtil
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.ClickableLinkSpan
import app.detail.cover.KeyboardLayoutListener
import app.detail.cover.StatusBarExt
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastResId
import app.news.api.UserSession
import app.ui.window.WindowUtils
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddReplyEvent
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.model.ThirdAuthModel
import com.talvodex.android.newstoday.network.rsp.User
import com.talvodex.android.newstoday.network.rsp.comment.ReplyComment
import com.tencent.mmkv.MMKV
import databinding.CommentPopBinding
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dialog.CommentGuidelineDialog
import ui.dialog.LoadingDialogFragment

/**
 * Bottom-sheet style comment box shown over the activity. The keyboard, the first-run guide
 * animation and an activity lifecycle registration are all set up in init. dismiss() tears them
 * down, and the lifecycle registration is also dropped when the activity is destroyed.
 */
class NewsCommentPop(
    override val activity: FragmentActivity,
    private val launcher: ActivityResultLauncher<Intent>,
    internal val objType: Int,
    internal val objId: Long,
    internal val rootCommentId: Long,
    private val replyId: Long,
    private val replyUserNickname: String,
    internal val replyUserId: Long,
    private val keyboardShowDelay: Long
) : BasePopup(activity), Application.ActivityLifecycleCallbacks {
    /**
     * Bound views of the inflated layout; its root becomes the popup's content view.
     */
    private val binding: CommentPopBinding
    /**
     * Set by ivBig and cleared by ivSmall; updateLayoutHeight gives the edit text an explicit
     * height only while this is true.
     */
    private var isExpanded = false
    /**
     * Keyboard state from the listener callback, read by updateLayoutHeight and by
     * showKeyboardDelayed to avoid asking for a keyboard that is already up.
     */
    private var isKeyboardShown = false
    private var keyboardHeight = 0
    /**
     * Restored from MMKV in init and read by createReplyComment to decide whether the city goes
     * into the reply.
     */
    internal var isLocationShown = false
    /**
     * Flipped by viewAnonymousClick and saved under its MMKV key; init starts it at false.
     */
    internal var isAnonymous = false
    /**
     * Created on first use by showLoading and kept, so every send reuses one loading dialog.
     */
    internal var dialogFragment: LoadingDialogFragment? = null
    /**
     * Pending fade-in for the content; kept so a new keyboard show or dismiss() can remove it
     * before it runs.
     */
    private var delayRunnable: Runnable? = null

    /**
     * Going past this length shows a toast in afterTextChanged but does not disable sending.
     */
    private val maxLength = 1000

    /**
     * Runs the first-run guide fade; dismiss() cancels it if it is still running.
     */
    private val animatorSet = AnimatorSet()

    private val keyboardHelper: KeyboardLayoutListener

    init {
        // Inflated without a parent; the popup's width and height set at the end of init size it.
        val rootView =
            LayoutInflater.from(activity).inflate(R.layout.layout_news_comment_pop, null, false)

        binding = CommentPopBinding.bind(rootView)
        contentView = binding.root
        // Listens on the activity's content view; the callback receives the keyboard height and
        // whether it is shown.
        keyboardHelper =
            KeyboardLayoutListener(activity.findViewById<ViewGroup>(android.R.id.content)!!).apply {
                callback = { height, show ->
                    val lastState = isKeyboardShown
                    isKeyboardShown = show
                    keyboardHeight = height
                    updateLayoutHeight()
                    if (!lastState && show) {
                        // Only a hidden-to-shown change gets here. Any earlier fade-in is removed
                        // and the content hidden, then shown again after keyboardShowDelay; with
                        // 200 it stays invisible for 200 ms after the keyboard opens. Height
                        // changes while the keyboard stays up do not hide it again.
                        delayRunnable?.let(binding.clContent::removeCallbacks)
                        binding.clContent.animate()?.cancel()
                        binding.clContent.alpha = 0f
                        delayRunnable = Runnable {
                            binding.clContent.alpha = 1f
                        }.apply {
                            binding.clContent.postDelayed(this, keyboardShowDelay)
                        }
                    }
                }
            }
        // A failed read counts as not agreed, so the guideline tip is shown.
        val isAgree = try {
            MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
        } catch (e: Exception) {
            false
        }
        if (isAgree) {
            binding.tvTip.visibility = View.GONE
        } else {
            binding.tvTip.visibility = View.VISIBLE
            val string1 = activity.getString(R.string.App_Comment_Guideline_Accept)
            val tip1 = activity.getString(R.string.App_Comment_Guide)
            // The guide phrase is substituted into the acceptance sentence so that the clickable
            // span below can cover just that phrase.
            val strIng = String.format(string1, tip1)
            val ssBuilder = SpannableString(strIng)
            val clickable = ClickableLinkSpan(
                linkColor = ContextCompat.getColor(activity, R.color.t6),
                onClick = {
                    val fragment = CommentGuidelineDialog().apply {
                        // Both handlers receive this popup; the guideline dialog opens on top of
                        // it.
                        onConfirmListener = AgreeAction(this@NewsCommentPop.binding, this@NewsCommentPop)
                        onCancelListener = DismissAction(this@NewsCommentPop)
                    }
                    fragment.show(activity.supportFragmentManager, "")
                })
            // The span covers the characters from where the guide phrase starts up to its end, so
            // only that phrase reacts to taps.
            val start = strIng.indexOf(tip1)
            val end = start + tip1.length
            ssBuilder.setSpan(clickable, start, end, 0)
            binding.tvTip.text = ssBuilder
            // LinkMovementMethod is what lets the ClickableLinkSpan receive taps.
            binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
            binding.tvTip.highlightColor =
                ContextCompat.getColor(
                    activity,
                    android.R.color.transparent
                ) // No highlight when the link is pressed
        }
        // Taps on the dimmed area outside the content close the popup.
        binding.root.setDebouncedClickListener {
            dismiss()
        }

        // Keeps taps inside the content from reaching the root's dismiss listener.
        binding.clContent.isClickable = true
        // Flips the location flag, saves it for the next popup and redraws the checkbox; a failed
        // save is ignored, so the choice then lasts only for this popup.
        binding.viewLocationClick.setDebouncedClickListener {
            isLocationShown = !isLocationShown
            try {
                MMKV.defaultMMKV().encode("last_add_comment_is_show_location", isLocationShown)
            } catch (e: Exception) {
            }
            updateLocationToggle()
        }
        binding.viewAnonymousClick.setDebouncedClickListener {
            isAnonymous = !isAnonymous
            try {
                MMKV.defaultMMKV().encode("last_add_comment_is_anonymous", isAnonymous)
            } catch (e: Exception) {
            }
            updateAnonymousToggle()
        }
        // Expanding lifts the height cap so the explicit height set by updateLayoutHeight can take
        // effect.
        binding.ivBig.setDebouncedClickListener {
            isExpanded = true
            binding.etComment.maxHeight = Int.MAX_VALUE
            updateLayoutHeight()
            binding.ivBig.visibility = View.GONE
            binding.ivSmall.visibility = View.VISIBLE
        }
        // Collapsing puts back the 126 dp cap and wrap-content height; updateLayoutHeight leaves
        // the edit text alone while isExpanded is false.
        binding.ivSmall.setDebouncedClickListener {
            isExpanded = false
            val etMaxHeight = StatusBarExt.dp(126f)
            binding.etComment.maxHeight = etMaxHeight
            binding.etComment.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.ivBig.visibility = View.VISIBLE
            binding.ivSmall.visibility = View.GONE
        }

        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Send is enabled only for non-empty text that isContentValid accepts without
            // toasting. For example, 1001 letters leaves Send enabled and shows the length toast
            // after each edit, while "..." greys it out.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty() && isContentValid(false)) {
                    binding.tvSend.setTextColor("#ffffff".toColorInt())
                    binding.tvSend.setBackgroundResource(R.drawable.bg_radius4_c5)
                    binding.tvSend.isEnabled = true
                    if (s.length > maxLength) {
                        showToastResId(
                            R.string.App_Comment_Characters
                        )
                    }
                } else {
                    binding.tvSend.setBackgroundResource(R.drawable.bg_radius4_c2)
                    binding.tvSend.setTextColor(
                        ContextCompat.getColor(
                            binding.tvSend.context,
                            R.color.c3
                        )
                    )
                    binding.tvSend.isEnabled = false
                }
            }
        })

        // The send runs on the app scope. isContentValid(true) explains any rejection with a
        // toast, and the loading dialog is posted to the UI thread. The trimmed text is passed on;
        // any exception only closes the loading dialog, so the popup and its text stay for a
        // retry.
        binding.tvSend.setDebouncedClickListener {
            AppDispatchers.appScope.launch {
                if (!isContentValid(true)) return@launch
                showLoadingOnUiThread()
                val content = binding.etComment.text?.toString()?.trim() ?: ""
                try {
                    addReplyAction(content)
                } catch (e: Exception) {
                    onCommonFail()
                }
            }
        }

        // An empty nickname means a new comment, otherwise a reply addressed to that nickname.
        if (replyUserNickname.isEmpty()) {
            binding.etComment.setHint(R.string.App_Comment_Add)
        } else {
            binding.etComment.hint =
                activity.getString(R.string.App_Comment_Reply_Someone, replyUserNickname)
        }
        // Starts in the same disabled style that afterTextChanged uses for empty text.
        binding.tvSend.isEnabled = false
        binding.tvSend.setBackgroundResource(R.drawable.bg_radius4_c2)
        binding.tvSend.setTextColor(ContextCompat.getColor(binding.tvSend.context, R.color.c3))
        // The guide plays once. The flag is written right after the animation starts, so closing
        // the popup midway does not replay it.
        val hasShowAddCommentGuid: Boolean = try {
            MMKV.defaultMMKV().decodeBool("has_show_add_comment_guid", false)
        } catch (e: Exception) {
            false
        }
        if (!hasShowAddCommentGuid) {
            binding.vGuid.alpha = 0f
            binding.tvGuid.alpha = 0f
            binding.vGuid.visibility = View.VISIBLE
            binding.tvGuid.visibility = View.VISIBLE
            // Five evenly spaced keyframes over 4000 ms give four 1000 ms steps: fade in from 0 to
            // 1000 ms, hold until 3000 ms, fade out by 4000 ms.
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                    binding.vGuid,
                    View.ALPHA,
                    0f,
                    1f,
                    1f,
                    1f,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    binding.tvGuid,
                    View.ALPHA,
                    0f,
                    1f,
                    1f,
                    1f,
                    0f
                )
            )
            animatorSet.duration = 4000L
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The guide views are hidden only if the popup is still on screen when the
                    // animation ends.
                    if (isShowing) {
                        binding.vGuid.visibility = View.GONE
                        binding.tvGuid.visibility = View.GONE
                    }
                }
            })
            animatorSet.start()
            try {
                MMKV.defaultMMKV().encode("has_show_add_comment_guid", true)
            } catch (e: Exception) {
            }
        }

        //是否显示位置
        val isLocationShow = try {
            MMKV.defaultMMKV().decodeBool("last_add_comment_is_show_location", false)
        } catch (e: Exception) {
            false
        }
        // Restores the location choice from the last comment; a failed read means off.
        isLocationShown = isLocationShow

        updateLocationToggle()

        updateAnonymousToggle()

        // Half-transparent black behind the content forms the dimmed backdrop.
        this.setBackgroundDrawable("#80000000".toColorInt().toDrawable())
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable so the edit text can take keyboard input inside the popup window.
        isFocusable = true
        isOutsideTouchable = true
        // Must stay paired with the unregister in dismiss() and onActivityDestroyed(). Resume callbacks drive the tip
        // refresh and the keyboard re-request.
        NewsApplication.getInstance().registerActivityLifecycleCallbacks(this)
    }

    /**
     * Saves the posted text and the current time to MMKV, ignoring failures. It then posts the
     * reply as an AddReplyEvent keyed by the event's class name if an event bus is registered, and
     * finishes through onCommonSuccess.
     */
    internal suspend fun replyNewsOrPic(content: String, comment: ReplyComment) {
        try {
            MMKV.defaultMMKV().encode("last_news_add_reply_content", content)
        } catch (e: Exception) {
        }
        val currentTime = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode("last_news_add_reply_time", currentTime)
        } catch (e: Exception) {
        }
        val event = AddReplyEvent(comment)
        val eventBus = EventBusHolder.get() as EventBus?
        if (eventBus != null) {
            eventBus.channel(false).post(AddReplyEvent::class.java.name, event)
        }
        onCommonSuccess()
    }

    /**
     * Builds a local reply object. The author comes from UserSession or, failing that, from the
     * auth JSON in MMKV, which is then cached in UserSession. A missing or unparsable value leaves
     * the user null.
     */
    internal fun createReplyComment(content: String): ReplyComment {
        val user: User? = if (UserSession.currentUser != null) {
            UserSession.currentUser
        } else {
            val authJson = try {
                MMKV.defaultMMKV().decodeString("key_auth_model")
            } catch (e: Exception) {
                null
            } ?: ""
            val authModel: AuthModel? = try {
                GsonUtil.getGson().fromJson(authJson, AuthModel::class.java)
            } catch (e: Exception) {
                null
            }
            UserSession.currentUser = authModel?.user
            UserSession.currentUser
        }
        val thirdAuthJson = try {
            MMKV.defaultMMKV().decodeString("third_auth_key")
        } catch (e: Exception) {
            null
        } ?: ""
        val thirdAuthModel: ThirdAuthModel? = try {
            GsonUtil.getGson().fromJson(thirdAuthJson, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            null
        }
        // Third-party profile data wins; with no third-party name the display name is "U" followed
        // by the formatted user id.
        val avatar = thirdAuthModel?.avatar ?: ""
        val name = thirdAuthModel?.name
            ?: ("U" + util.UserIdFormatter.format(user?.id?.toString() ?: ""))
        // The city is included only when location is on; otherwise an empty string is sent along
        // with flag 0.
        val showLocation = if (isLocationShown) 1 else 0
        val userCityShow = if (showLocation != 0) user?.userCityShow ?: "" else ""
        // Positional fields: the reply target and content come from the constructor arguments, the
        // author fields from the lookups above, and the timestamp is taken now.
        return ReplyComment(
            10000L,
            objId,
            rootCommentId,
            replyUserId,
            replyUserNickname,
            replyId,
            content,
            1,
            name,
            avatar,
            0,
            0,
            showLocation,
            userCityShow,
            System.currentTimeMillis(),
            0
        )
    }

    /**
     * Switches to the main thread and only closes the loading dialog; the popup stays open.
     */
    private suspend fun onCommonFail() {
        withContext(Dispatchers.Main) {
            dialogFragment?.dismissDialog()
        }
    }

    /**
     * Runs on the main thread: closes loading, logs Comment_Sent with the object type, shows a
     * success toast and dismisses the popup, which also releases the keyboard listener and
     * lifecycle registration.
     */
    private suspend fun onCommonSuccess() {
        withContext(Dispatchers.Main) {
            dialogFragment?.dismissDialog()
            AnalyticsTracker.logEvent("Comment_Sent", "ObjType", objType.toString())
            showToastResId(R.string.App_Comment_Success)
            dismiss()
        }
    }

    /**
     * The send coroutine calls this, so the dialog work is handed to the UI thread.
     */
    private fun showLoadingOnUiThread() {
        activity.runOnUiThread { showLoading() }
    }

    /**
     * Shows the dialog only if it is not already visible, so repeated sends do not stack loading
     * dialogs.
     */
    private fun showLoading() {
        if (dialogFragment == null) {
            dialogFragment = LoadingDialogFragment()
        }
        if (dialogFragment?.isShowing() != true) {
            dialogFragment?.showDialog(activity.supportFragmentManager)
        }
    }

    /**
     * Checked shows a filled box with a tick; unchecked shows an outline, and image resource 0
     * clears the tick.
     */
    private fun updateAnonymousToggle() {
        if (isAnonymous) {
            binding.ivAnonymous.setBackgroundResource(R.drawable.bg_radius2_c5)
            binding.ivAnonymous.setImageResource(R.drawable.icon_line_determine)
        } else {
            binding.ivAnonymous.setBackgroundResource(R.drawable.bg_r2_stroke_c3)
            binding.ivAnonymous.setImageResource(0)
        }
    }

    private fun updateLocationToggle() {
        if (isLocationShown) {
            binding.ivLocation.setBackgroundResource(R.drawable.bg_radius2_c5)
            binding.ivLocation.setImageResource(R.drawable.icon_line_determine)
        } else {
            binding.ivLocation.setBackgroundResource(R.drawable.bg_r2_stroke_c3)
            binding.ivLocation.setImageResource(0)
        }
    }

    /**
     * Expanded with keyboard: screen height minus status bar, tip, spaceBottom and its bottom
     * margin, minus keyboard height, plus top shadow, e.g. 2400-80-0-40-20-900+0 = 1360. Without
     * keyboard, the keyboard and shadow terms are dropped. The root content becomes visible height
     * minus status bar, e.g. 1500-80 = 1420, or match-parent when hidden.
     */
    private fun updateLayoutHeight() {
        if (isExpanded) {
            val layoutParams = binding.etComment.layoutParams
            if (isKeyboardShown) {
                layoutParams.height =
                    StatusBarExt.screenHeight() - statusBarHeight - binding.tvTip.height - binding.spaceBottom.height - ((binding.spaceBottom.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) - keyboardHeight + WindowUtils.getTopShadowHeight(
                        activity
                    )
            } else {
                layoutParams.height =
                    StatusBarExt.screenHeight() - statusBarHeight - binding.tvTip.height - binding.spaceBottom.height - ((binding.spaceBottom.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            }
            binding.etComment.requestLayout()
        }
        if (isKeyboardShown) {
            (binding.clRootContent.layoutParams as? FrameLayout.LayoutParams)?.height =
                keyboardHelper.getVisibleHeight() - statusBarHeight
        } else {
            (binding.clRootContent.layoutParams as? FrameLayout.LayoutParams)?.height =
                ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.clContent.requestLayout()
    }

    /**
     * Resolved on each read. The system dimen is found through getIdentifier; otherwise the value
     * comes from the internal dimen class by reflection and is cached in StatusBarExt. If
     * reflection fails it stays 0 and is tried again on the next read.
     */
    private val statusBarHeight: Int
        get() {
            val result: Int
            val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = activity.resources.getDimensionPixelSize(resourceId)
            } else {
                if (StatusBarExt.statusBarHeight == 0) {
                    try {
                        val c = Class.forName("com.android.internal.R\$dimen")
                        val obj = c.newInstance()
                        val field = c.getField("status_bar_height")
                        val x = field.get(obj).toString().toInt()
                        StatusBarExt.statusBarHeight = Resources.getSystem().getDimensionPixelSize(x)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                result = StatusBarExt.statusBarHeight
            }
            return result
        }

    /**
     * Teardown order matters. The keyboard listener goes first so no callback resizes views that
     * are being removed. Listeners are dropped before cancel so the guide's end handler does not
     * run. The keyboard is hidden while etComment still has a window token, and pending fades and
     * the lifecycle registration are cleared before the window closes.
     */
    override fun dismiss() {
        keyboardHelper.dispose()
        animatorSet.removeAllListeners()
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }
        binding.clContent.animate()?.cancel()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etComment.windowToken, 0)
        delayRunnable?.let(binding.clContent::removeCallbacks)
        NewsApplication.getInstance().unregisterActivityLifecycleCallbacks(this)
        super.dismiss()
    }

    /**
     * Rejects text that is blank after trimming or made up only of punctuation: "   " and "!!!"
     * fail, "ok!" passes. The toast variant is used on send, the silent one while typing.
     */
    private fun isContentValid(isNeedToast: Boolean): Boolean {
        val text = binding.etComment.text?.toString() ?: ""
        val trim = text.trim()
        if (trim.isEmpty()) {
            if (isNeedToast) {
                showToastResId(R.string.App_Comment_empty)
            }
            return false
        }
        val onlyAscii = trim.matches(Regex("\\p{Punct}+"))
        if (onlyAscii) {
            if (isNeedToast) {
                showToastResId(R.string.App_Comment_Correct)
            }
            return false
        }
        return true
    }

    /**
     * Skipped when the activity is finishing or destroyed. Window token errors are caught and
     * logged. Once shown, a one-shot pre-draw listener requests the keyboard as soon as the edit
     * text is about to draw.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        try {
            if (!activity.isDestroyed && !activity.isFinishing) {
                super.showAtLocation(parent, gravity, x, y)
                OneShotPreDrawListener.add(binding.etComment, KeyboardShowTask(binding.etComment, this))
            }
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // Runs once before the comment field is drawn and asks for the keyboard
    private class KeyboardShowTask(private val view: View?, private val popView: NewsCommentPop) :
        Runnable {
        /**
         * Runs once, when the edit text's first pre-draw pass fires.
         */
        override fun run() {
            popView.showKeyboardDelayed()
        }
    }

    /**
     * Acts only while the popup is shown and the keyboard is down, and waits 100 ms before asking.
     * It is called after the first pre-draw and on each resume of the host activity.
     */
    internal fun showKeyboardDelayed() {
        if (isShowing && !isKeyboardShown) {
            binding.etComment.postDelayed({
                showSoftKeyboard(binding.etComment)
            }, 100L)
        }
    }

    /**
     * Focus has to land on the edit text before the input method can attach to it; failures are
     * only logged.
     */
    private fun showSoftKeyboard(view: View) {
        runCatching {
            view.requestFocus()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Ignores other activities. When agreement was recorded while away, for example through the
     * guideline dialog, the tip is hidden; the keyboard is then requested again.
     */
    override fun onActivityResumed(activity: Activity) {
        if (this.activity != activity) {
            return
        }
        if (!this.activity.isFinishing && !this.activity.isDestroyed && this.activity == activity) {
            val hasShowToday = try {
                MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
            } catch (e: Exception) {
                false
            }
            if (hasShowToday) {
                binding.tvTip.visibility = View.GONE
            }
        }
        showKeyboardDelayed()
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Drops the registration only for the host activity, so a popup that was never dismissed stops
     * receiving callbacks.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity == activity) {
            NewsApplication.getInstance().unregisterActivityLifecycleCallbacks(this)
        }
    }
}
