/*
 * A full-screen composer for writing a comment on a news item, or a reply to a comment when the
 * launch intent carries a comment id. init reads the intent extras, loads the news row on the IO
 * dispatcher, and wires up the guideline tip, the expand and shrink buttons, the anonymous and
 * location toggles and the send button. It then asks for the keyboard once the editor is about to
 * draw. Send either opens the guideline dialog first or launches SendCommentTask on
 * AppDispatchers.appScope. That task checks the text on Main, calls the user API, raises the
 * stored comment count, and ends through onCommonSuccess or saveReply, which log, toast and
 * finish. Guideline agreement, the toggle choices and the last reply text and time are written to
 * MMKV.
 */
package com.talvodex.android.newstoday.ui.comment


import analytics.Analytics
import app.ui.click.BaseActivity
import app.news.repository.NewsRepository
import app.news.api.UserSession
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddReplyEvent
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.model.ThirdAuthModel
import com.talvodex.android.newstoday.network.event.NewsEvent
import com.talvodex.android.newstoday.network.event.NewsInterActiveEnum
import com.talvodex.android.newstoday.network.rsp.comment.ReplyComment
import com.tencent.mmkv.MMKV
import databinding.ActivityNewsCommentBinding
import ui.dialog.LoadingDialogFragment
import dialog.CommentGuidelineDialog
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tasks.RefreshNewsBlock
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.ClickableLinkSpan
import app.detail.cover.MmkvStore
import util.UserIdFormatter
import util.ViewUtils
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastResId
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.network.rsp.comment.Comment
import androidx.core.view.WindowCompat
import eventbus.postEvent
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

class NewsCommentActivity : BaseActivity<ActivityNewsCommentBinding>() {


    companion object {

        /**
         * Last step of a successful reply. It stores the reply text and the send time in MMKV,
         * each write wrapped so a storage failure cannot stop the rest. It then posts an
         * AddReplyEvent keyed by its class name; the safe calls skip the post if the holder or
         * channel is null. Finally onCommonSuccess closes the loading dialog and the screen on
         * Main.
         */
        suspend fun saveReply(
            activity: NewsCommentActivity,
            content: String, comment: ReplyComment
        ) {
            try {
                //上次输入内容
                MMKV.defaultMMKV().encode("last_news_add_reply_content", content)
            } catch (e: Exception) {
                e.toString()
            }
            //上次发表时间
            val currentTimeMillis = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("last_news_add_reply_time", currentTimeMillis)
            } catch (e: Exception) {
                e.toString()
            }
            val addReplyEvent = AddReplyEvent(comment)
            EventBusHolder.get()?.channel(false)?.post(AddReplyEvent::class.java.name, addReplyEvent)
            activity.onCommonSuccess()
        }

        /**
         * Builds a reply locally when the reply response has no reply object. The avatar is the
         * session photo, else the third-party avatar, else an empty string. The nickname is the
         * third-party name, else "U" plus UserIdFormatter.format of the user id; with no user,
         * that id string is empty.
         */
        fun buildReplyComment(activity: NewsCommentActivity, content: String): ReplyComment {
            val userInfo = UserSession.getUser()
            // A missing key becomes an empty string, and any read or parse failure gives null.
            // Gson also returns null for empty input, so thirdauth can be null and both fallbacks
            // below must handle it.
            val thirdauth = try {
                val infoJson = try {
                    MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                util.GsonUtil.getGson().fromJson(
                    infoJson,
                    ThirdAuthModel::class.java
                )
            } catch (e: Exception) {
                e.toString()
                null
            }
            // A null user gives an empty string here, which isNullOrEmpty treats the same as a
            // missing photo.
            var logo: String? = userInfo?.photo ?: ""
            if (logo.isNullOrEmpty()) {
                logo = thirdauth?.avatar
            }
            if (logo == null) {
                logo = ""
            }
            val nickName = thirdauth?.name ?: ("U" + UserIdFormatter.format(userInfo?.id?.toString() ?: ""))
            // The reply target fields come from the intent extras read in init; the location text
            // is filled only when the location toggle is on.
            val replyComment = ReplyComment(
                10000L,
                activity.newsId, activity.commentId, activity.replyId, activity.replyName,
                activity.replyUserId, activity.replyContent, content,
                1, nickName, logo, 0, 0,
                if (activity.showLocation) 1 else 0,
                if (activity.showLocation) userInfo?.userCityShow ?: "" else "",
                System.currentTimeMillis(), 0, userInfo?.id ?: 0L
            )
            return replyComment
        }

        /**
         * Runs RefreshNewsBlock on the Main dispatcher and suspends the caller until it returns.
         */
        suspend fun refreshNews(activity: NewsCommentActivity) {
            withContext(Dispatchers.Main, RefreshNewsBlock(activity))
        }

    }

    /**
     * Registered in a property initializer, since the activity result API must be registered
     * before the activity is started; any result is ignored.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    @Suppress("PrivatePropertyName")
    private val maxLength = 1000

    /**
     * Starts false each launch; every toggle writes the new value to MMKV.
     */
    private var anonymous: Boolean = false
    /**
     * Restored from MMKV at the end of init, so the location choice carries over between launches.
     */
    private var showLocation: Boolean = false

    /**
     * Kept as a field so onDestroy can remove its listeners and cancel it.
     */
    private val guideAnimatorSet = AnimatorSet()
    internal var newsId: Long = 0
    /**
     * -1 means a new top-level comment; any other value makes SendCommentTask send a reply to that
     * comment.
     */
    private var commentId: Long = -1//评论id
    internal var news: News? = null
    private var replyId = 0L//回复 id
    private var replyName: String = ""//回复用户名称
    private var replyUserId = 0L//回复的评论用户ID
    private var replyContent: String = ""//回复的评论内容

    /**
     * Loading dialog, created on first use by showCommentDialog and dismissed on success or
     * failure.
     */
    var commentDialog: LoadingDialogFragment? = null
    /**
     * Sent as obj_type, used as the analytics fallback and, for video, to darken the status bar in
     * onResume.
     */
    var objType = 0


    fun isSwipeEnabled() = false
    fun isStatusBarLight(): Boolean {
        return false
    }

    @SuppressLint("CheckResult", "UseCompatLoadingForDrawables")
    override fun init() {
        // Defaults apply when an extra is absent: a news id of 0, a comment id of -1 (new comment)
        // and empty reply fields.
        intent?.apply {
            objType = getIntExtra("EX_KEY_OBJ_TYPE", 0)
            newsId = getLongExtra("EX_KEY_NEWS_ID", 0)
            commentId = getLongExtra("EX_KEY_COMMENT_ID", -1)
            replyContent =
                getStringExtra("EX_KEY_REPLY_CONTENT") ?: ""
            replyName = getStringExtra("EX_KEY_REPLY_NAME") ?: ""
            replyUserId = getLongExtra("EX_KEY_REPLY_USER_ID", 0)
            replyId = getLongExtra("EX_KEY_REPLY_ID", 0)
            val delayMillis = getLongExtra("EX_KEY_DELAY_MILLIS", 200L)
        }
        // news stays null until this load finishes; onCommonSuccess falls back to objType while it
        // is still null.
        lifecycleScope.launch(Dispatchers.IO) {
            news = NewsRepository(NewsDb.getInstance(this@NewsCommentActivity)).getNewsByNewsId(newsId)
        }
        val binding = this.binding
        // The tip shows only until the user agrees; the clickable part of it opens the guideline
        // dialog.
        if (MmkvStore.getBoolean("is_agree_community_guidelines")) {
            binding.tvTip.visibility = View.GONE
        } else {
            binding.tvTip.visibility = View.VISIBLE
            val appCommentGuide = getString(R.string.App_Comment_Guide)
            val appCommentGuidelineAccept = getString(R.string.App_Comment_Guideline_Accept)
            // The accept string takes the guide name as its format argument, and the span covers
            // where that name lands. For example, in "Agree to X" with guide "X", indexOf gives 9
            // and the span is 9 to 10. The formatted text must contain the guide name, or indexOf
            // returns -1.
            val str = String.format(appCommentGuidelineAccept, appCommentGuide)
            val spanString = SpannableString(str)
            val click = ClickableLinkSpan(ContextCompat.getColor(this, R.color.t6)) {
                val mIlCommentGuidelineDialog = CommentGuidelineDialog()
                mIlCommentGuidelineDialog.onConfirmListener = GuidelineConfirmListener(binding, this)
                mIlCommentGuidelineDialog.onCancelListener = GuidelineCancelListener(binding, this)
                mIlCommentGuidelineDialog.show(supportFragmentManager, "")
            }
            val indexOfGuide = str.indexOf(appCommentGuide)
            spanString.setSpan(
                click,
                indexOfGuide,
                indexOfGuide + appCommentGuide.length,
                0
            )
            binding.tvTip.text = spanString
            // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
            // highlight stops a colored box from showing on press.
            binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
            binding.tvTip.highlightColor =
                ContextCompat.getColor(this, android.R.color.transparent)
        }
        // A tap outside the card hides the keyboard, and finish runs 200 ms later.
        binding.clRootContent.setDebouncedClickListener {
            //关闭键盘
            ViewUtils.hideKeyboard(this)
            it.postDelayed({ finish() }, 200)
        }
        // Making the card clickable stops taps inside it from reaching the root's close listener.
        binding.clContent.isClickable = true
        binding.viewLocationClick.setDebouncedClickListener {
            anonymousOrLocationToggle(false)
        }
        binding.viewAnonymousClick.setDebouncedClickListener {
            anonymousOrLocationToggle(true)
        }
        //放大
        binding.ivBig.setDebouncedClickListener {
            // Lifts the editor's height limits so it can take the full height of the enlarged
            // card; the shrink button reverses every step.
            binding.etComment.maxHeight = Integer.MAX_VALUE
            binding.etComment.minHeight = 0
            val baseLayoutParams = binding.clContent.layoutParams
            baseLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.clContent.layoutParams = baseLayoutParams
            val editLayoutParams = binding.etComment.layoutParams
            editLayoutParams.height = 0
            binding.etComment.layoutParams = editLayoutParams
            binding.ivBig.visibility = View.GONE
            binding.ivSmall.visibility = View.VISIBLE
        }
        //缩小
        binding.ivSmall.setDebouncedClickListener {
            // Restores the compact editor bounds of 70 to 126 dp, converted to pixels.
            binding.etComment.maxHeight = 126f.dpToPx().toInt()
            binding.etComment.minHeight = 70f.dpToPx().toInt()
            val baseLayoutParams = binding.clContent.layoutParams
            baseLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.clContent.layoutParams = baseLayoutParams
            val editLayoutParams = binding.etComment.layoutParams
            editLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.etComment.layoutParams = editLayoutParams
            binding.ivBig.visibility = View.VISIBLE
            binding.ivSmall.visibility = View.GONE
        }
        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Send is enabled only for non-empty text that passes checkContentValid without a
            // toast. Over-long text still enables it but shows a toast on every change; at 1001
            // characters, each keystroke toasts until the text drops to 1000.
            override fun afterTextChanged(p0: Editable?) {
                if (p0.isNullOrEmpty() || !checkContentValid(false)) {
                    binding.tvSend.setBackgroundResource(R.drawable.bg_radius4_c2)
                    binding.tvSend.setTextColor(
                        ContextCompat.getColor(binding.tvSend.context, R.color.c3)
                    )
                    binding.tvSend.isEnabled = false
                } else {
                    binding.tvSend.setTextColor(Color.parseColor("#ffffff"))
                    binding.tvSend.setBackgroundResource(R.drawable.bg_radius4_c5)
                    binding.tvSend.isEnabled = true
                    if (p0.length > maxLength) {
                        showToastResId(R.string.App_Comment_Characters)
                    }
                }
            }

        })

        // Agreement is read straight from MMKV and counts as false if the read fails. Without
        // agreement, the dialog's OK path (SendConfirmListener) does the sending; otherwise the
        // task starts right away.
        binding.tvSend.setDebouncedClickListener {
            val isAgreeGuideline = try {
                MMKV.defaultMMKV()
                    .decodeBool("is_agree_community_guidelines", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!isAgreeGuideline) {
                val mIlCommentGuidelineDialog = CommentGuidelineDialog()
                mIlCommentGuidelineDialog.onConfirmListener = SendConfirmListener(binding)
                mIlCommentGuidelineDialog.setOnCloseListener(GuidelineCloseCallback)
                mIlCommentGuidelineDialog.showDialog(supportFragmentManager)
            } else {
                // The task runs on AppDispatchers.appScope rather than lifecycleScope, and it
                // switches to Main itself whenever it touches views.
                AppDispatchers.appScope.launch(block = SendCommentTask(binding, this@NewsCommentActivity))
            }
        }

        if (replyName.isNullOrEmpty()) {
            binding.etComment.setHint(R.string.App_Comment_Add)
        } else {
            // With a reply target, the hint names the user being replied to.
            binding.etComment.hint = getString(R.string.App_Comment_Reply_Someone, replyName)
        }
        // Send starts disabled; only the text watcher turns it on.
        binding.tvSend.isEnabled = false
        binding.tvSend.setBackgroundResource(R.drawable.bg_radius4_c2)
        binding.tvSend.setTextColor(
            ContextCompat.getColor(binding.tvSend.context, R.color.c3)
        )
        // The usage guide plays once: the flag is stored right after the animation starts.
        if (!MmkvStore.getBoolean("has_show_add_comment_guid")) {
            binding.vGuid.alpha = 0f
            binding.tvGuid.alpha = 0f
            binding.vGuid.visibility = View.VISIBLE
            binding.tvGuid.visibility = View.VISIBLE
            // Five alpha keyframes spread evenly over 4000 ms give 1000 ms per step: fade in for
            // the first second, hold for two seconds, then fade out in the last second.
            guideAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(
                    binding.vGuid,
                    View.ALPHA,
                    0f,
                    1f,
                    1f,
                    1f,
                    0f
                ),
                ObjectAnimator.ofFloat(binding.tvGuid, View.ALPHA, 0f, 1f, 1f, 1f, 0f)
            )
            guideAnimatorSet.duration = 4000
            guideAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The end callback can arrive while the activity is closing; the views are
                    // touched only while it is still alive.
                    if (!isDestroyed && !isFinishing) {
                        binding.vGuid.visibility = View.GONE
                        binding.tvGuid.visibility = View.GONE
                    }
                }
            })
            guideAnimatorSet.start()
            MmkvStore.putBoolean("has_show_add_comment_guid", true)
        }
        showLocation = MmkvStore.getBooleanOrDefault("last_add_comment_is_show_location", false)
        updateLocationIcon()
        updateAnonymousIcon()
        // Waiting for pre-draw makes sure the editor is attached before focus and the keyboard are
        // requested.
        binding.etComment.doOnPreDraw { ShowKeyboardRunnable(it, this, binding).run() }
    }

    /**
     * One handler for both toggles: flips the chosen flag, stores it under its own MMKV key, then
     * redraws that icon.
     */
    private fun anonymousOrLocationToggle(isAnonymous: Boolean) {
        if (isAnonymous) {
            anonymous = !anonymous
            try {
                MMKV.defaultMMKV().encode("last_add_comment_is_anonymous", anonymous)
            } catch (e: Exception) {
                e.toString()
            }
            updateAnonymousIcon()
        } else {
            showLocation = !showLocation
            try {
                MMKV.defaultMMKV().encode("last_add_comment_is_show_location", showLocation)
            } catch (e: Exception) {
                e.toString()
            }
            updateLocationIcon()
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityNewsCommentBinding {
        return ActivityNewsCommentBinding.inflate(layoutInflater, parent, false)
    }

    fun onPrepareContent() {}


    override fun onDestroy() {
        // Listeners are removed before cancel, because cancelling an AnimatorSet also calls
        // onAnimationEnd on its listeners.
        guideAnimatorSet.removeAllListeners()
        if (guideAnimatorSet.isRunning) {
            guideAnimatorSet.cancel()
        }
        binding.clContent.animate()?.cancel()
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard using the editor's window token before the window goes away.
        imm.hideSoftInputFromWindow(binding.etComment.windowToken, 0)
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // Video screens get a black status bar with light icons.
        if (objType == ObjTypeEnum.Video.type) {
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
            updateStatusBar(true)
        }
    }

    /**
     * Focuses the view and asks for the keyboard with SHOW_IMPLICIT; any error is printed and
     * otherwise ignored.
     */
    fun showKeyboard(it: View) {
        try {
            it.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Reuses a single dialog and skips showing it while it is already up.
     */
    fun showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = LoadingDialogFragment()
        }
        commentDialog?.takeIf { !it.isShowing() }?.showDialog(supportFragmentManager)
    }

    /**
     * Lets SendCommentTask, which runs off the main thread, show the loading dialog.
     */
    fun postUiTask() {
        runOnUiThread { showCommentDialog() }
    }

    /**
     * Checked means a filled background with a tick; unchecked means an outlined background, and
     * image resource 0 clears the tick.
     */
    fun updateAnonymousIcon() {
        if (anonymous) {
            binding.ivAnonymous.setBackgroundResource(R.drawable.bg_radius2_c5)
            binding.ivAnonymous.setImageResource(R.drawable.icon_line_determine)
        } else {
            binding.ivAnonymous.setBackgroundResource(R.drawable.bg_r2_stroke_c3)
            binding.ivAnonymous.setImageResource(0)
        }
    }

    fun updateLocationIcon() {
        if (showLocation) {
            binding.ivLocation.setBackgroundResource(R.drawable.bg_radius2_c5)
            binding.ivLocation.setImageResource(R.drawable.icon_line_determine)
        } else {
            binding.ivLocation.setBackgroundResource(R.drawable.bg_r2_stroke_c3)
            binding.ivLocation.setImageResource(0)
        }
    }

    /**
     * Shared success path for comments and replies. On Main it closes the loading dialog, logs
     * Comment_Sent, records a comment interaction when news is loaded, toasts and finishes. The
     * ObjType value is "3" for historyToday news, "4" for video news, and otherwise objType; for
     * example, with news still null and objType 2 it is "2".
     */
    suspend fun onCommonSuccess() {
        withContext(Dispatchers.Main) {
            commentDialog?.dismissDialog()
            val objTypeValue = news?.let {
                if (it.type == "historyToday") {
                    "3"
                } else if (it.objType == ObjTypeEnum.Video.type) {
                    "4"
                } else {
                    objType.toString()
                }
            } ?: objType.toString()
            AnalyticsTracker.logEvent("Comment_Sent", "ObjType", objTypeValue)
            news?.let {
                NewsEvent.onNewsEvent(it, NewsInterActiveEnum.ActionComment)
            }
            showToastResId(R.string.App_Comment_Success)
            finish()
        }
    }

    /**
     * Rejects text that is blank after trimming, or made only of punctuation. Java's \p{Punct}
     * matches ASCII punctuation, so "!?!" is rejected but a full-width "。" passes. Toasts appear
     * only when showToast is true, which the text watcher avoids.
     */
    fun checkContentValid(showToast: Boolean): Boolean {
        val content = binding.etComment.text?.toString() ?: ""
        val trim = content.trim()
        return when {
            trim.isEmpty() -> {
                if (showToast) {
                    showToastResId(R.string.App_Comment_empty)
                }
                false
            }
            Regex("\\p{Punct}+").matches(trim) -> {
                if (showToast) {
                    showToastResId(R.string.App_Comment_Correct)
                }
                false
            }
            else -> true
        }
    }

    /** Light (true) or dark status bar icons, as the screen's background asks. */
    private fun updateStatusBar(lightIcons: Boolean) {
        // isAppearanceLightStatusBars set to true gives dark icons, so the flag is negated.
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = !lightIcons
    }

    /** OK on the guidelines from the tip: agreed, the tip goes. */
    private class GuidelineConfirmListener(
        private val binding: ActivityNewsCommentBinding,
        private val activity: NewsCommentActivity
    ) : () -> Unit {
        override fun invoke() {
            // Agreement is stored first, so a later send skips the dialog even if the screen is
            // already finishing.
            MmkvStore.putBoolean("is_agree_community_guidelines", true)
            if (!activity.isFinishing) binding.tvTip.visibility = View.GONE
        }
    }

    /** Cancel on the guidelines from the tip: not agreed, the tip stays. */
    private class GuidelineCancelListener(
        private val binding: ActivityNewsCommentBinding,
        private val activity: NewsCommentActivity
    ) : () -> Unit {
        override fun invoke() {
            if (!activity.isFinishing) binding.tvTip.visibility = View.VISIBLE
        }
    }

    /** OK on the guidelines shown at send: agreed, and the comment goes out. */
    private class SendConfirmListener(private val binding: ActivityNewsCommentBinding) : () -> Unit {
        override fun invoke() {
            // Stores agreement, hides the tip and sends right away; if the binding's context is
            // not this activity, it returns after storing agreement without sending.
            MmkvStore.putBoolean("is_agree_community_guidelines", true)
            binding.tvTip.visibility = View.GONE
            val activity = binding.root.context as? NewsCommentActivity ?: return
            AppDispatchers.appScope.launch(block = SendCommentTask(binding, activity))
        }
    }

    /** The guidelines shown at send closed: nothing is sent unless OK was chosen. */
    private object GuidelineCloseCallback : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Sends the text as a comment on the news, or (with a comment id) as a reply. Invalid text is
     * not sent. On success the stored comment count grows by one, the list hears of it and the
     * screen closes; on failure the text stays and a toast says so.
     */
    private class SendCommentTask(
        private val binding: ActivityNewsCommentBinding,
        private val activity: NewsCommentActivity
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The text is read and checked on Main because it touches views; invalid text returns
         * null, and checkContentValid has already shown its toast.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            val content = withContext(Dispatchers.Main) {
                if (activity.checkContentValid(true)) binding.etComment.text?.toString()?.trim() else null
            } ?: return
            // The limit applies after trimming, so 1005 characters with 10 surrounding spaces
            // becomes 995 and passes.
            if (content.length > activity.maxLength) {
                withContext(Dispatchers.Main) { showToastResId(R.string.App_Comment_Characters) }
                return
            }
            // The loading dialog appears only after both checks pass, so a rejected text never
            // opens it.
            activity.postUiTask()
            val params = hashMapOf(
                "obj_type" to activity.objType.toString(),
                "news_id" to activity.newsId.toString(),
                "content" to content,
                "show_location" to (if (activity.showLocation) "1" else "0"),
                "is_anonymous" to (if (activity.anonymous) "1" else "0"),
                "client_id" to UUID.randomUUID().toString()
            )
            val repository = NewsRepository(NewsDb.getInstance(activity.applicationContext))
            if (activity.commentId == -1L) {
                val (response, error) = UserApiHolder.request { addComment(params) }
                // Success needs no error, a response code of 0 and a non-null comment in the data;
                // anything else goes to fail.
                val comment: Comment? = response?.takeIf { error == null && it.code == 0 }?.data?.comment
                if (comment == null) {
                    fail()
                    return
                }
                raiseStoredCount(repository)
                postEvent(AddCommentEvent(comment))
                activity.onCommonSuccess()
            } else {
                // Replies reuse the comment parameters and add the target comment id and reply id.
                params["comment_id"] = activity.commentId.toString()
                params["reply_id"] = activity.replyId.toString()
                val (response, error) = UserApiHolder.request { addReply(params) }
                if (error != null || response == null || response.code != 0) {
                    fail()
                    return
                }
                raiseStoredCount(repository)
                // Uses the reply from the server when present, otherwise one built from local
                // session data.
                val reply = response.data?.reply ?: buildReplyComment(activity, content)
                saveReply(activity, content, reply)
            }
        }

        /**
         * Has no effect when the news row is not stored locally. Otherwise it adds one on the
         * model and writes the new count back by news id.
         */
        private suspend fun raiseStoredCount(repository: NewsRepository) {
            val news = repository.getNewsByNewsId(activity.newsId) ?: return
            news.commentCountAdd(1)
            repository.updateNewsCommentCount(activity.newsId, news.commentCount)
        }

        /**
         * Closes the loading dialog and shows a network-failure toast; the screen stays open with
         * the text intact for another try.
         */
        private suspend fun fail() {
            withContext(Dispatchers.Main) {
                activity.commentDialog?.dismissDialog()
                showToastResId(R.string.App_Comment_Failed_Network)
            }
        }
    }
}
