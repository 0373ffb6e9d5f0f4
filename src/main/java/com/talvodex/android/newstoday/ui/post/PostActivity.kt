package com.talvodex.android.newstoday.ui.post

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.comment.ScrollRunnable
import app.detail.cover.AppDispatchers
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastResId
import app.location.CityLocator
import app.newsdetail.LambdaObserver
import app.post.CursorToEndRunnable
import app.post.ElectionPostStarter
import app.post.ObserverCallback
import app.post.FocusEditRunnable
import app.post.PostTouchListener
import app.post.PostViewModel
import app.post.StartPostCoroutine
import app.ui.click.BaseBindingActivity
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.network.rsp.SubjectResp
import com.talvodex.android.newstoday.ui.selectpic.SelectPicActivity
import databinding.PostBinding
import databinding.SubjectItemBinding
import election.Faction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.dialog.LoadingDialogFragment

/**
 * The composer of a reader's post: text, chosen photos and topics, posted for the reader's city
 * (StartPostCoroutine: photos compressed, uploaded, then the post sent). The type the screen is
 * opened with: 2 a post; 1 and 3 an election discussion post, which takes a side instead of
 * photos and topics: the text is posted first and then made the discussion post of that side
 * (ElectionPostStarter). The stored post is announced by the view model and the screen closes.
 * Empty text is not sent.
 */
class PostActivity : BaseBindingActivity<PostBinding>() {

    companion object {
        private const val KEY_POST_TYPE = "intent_post_type"

        /** The most photos one post carries. */
        private const val MAX_PICS = 9

        fun start(context: Context, type: Int) {
            val intent = Intent(context, PostActivity::class.java)
            intent.putExtra(KEY_POST_TYPE, type)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** Where the touch going on began (set by PostTouchListener). */
    @JvmField
    var touchStartY = 0f

    private var type = 2
    private val viewModel: PostViewModel by viewModels()
    private val pickedImages = ArrayList<Uri>()
    private val subjects = ArrayList<SubjectResp>()
    private var faction: Faction? = null
    private var sending = false
    private val loadingDialog by lazy { LoadingDialogFragment() }

    private val selectSubject = registerForActivityResult(SelectSubjectActivity.Contract()) { subject ->
        if (subject != null) {
            showSubject(subject)
        }
    }

    private val selectPics = registerForActivityResult(SelectPicActivity.Contract()) { uris ->
        addImages(uris)
    }

    private val isElectionPost: Boolean
        get() = type == 1 || type == 3

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        PostBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        type = intent.getIntExtra(KEY_POST_TYPE, 2)
        setToolbarTitle(getString(R.string.App_Post_24))
        mToolbarBinding.actionRightTextMenu.visibility = View.VISIBLE
        mToolbarBinding.actionRightTextMenu.setText(R.string.App_Post_Send)
        mToolbarBinding.actionRightTextMenu.setDebouncedClickListener { submit() }

        binding.etContent.filters = arrayOf(InputFilter.LengthFilter(viewModel.MAX_TEXT_LENGTH))
        binding.tvCity.text = CityLocator.getCityName()
        binding.scrollView.setOnTouchListener(PostTouchListener(this))
        if (isElectionPost) {
            binding.ivPic.visibility = View.GONE
            binding.tvSubject.visibility = View.GONE
            showFactions()
        } else {
            binding.ivPic.setDebouncedClickListener {
                if (pickedImages.size < MAX_PICS) {
                    selectPics.launch(MAX_PICS - pickedImages.size)
                }
            }
            binding.tvSubject.setDebouncedClickListener { selectSubject.launch(Unit) }
        }

        viewModel.loadingLiveData.observe(this, ObserverCallback({ posted: Any? -> onPosted(posted == true) }, 0))
        viewModel.errorLiveData.observe(this, LambdaObserver({ posted: Any? -> onElectionPosted(posted == true) }, 1))
        binding.etContent.post(FocusEditRunnable(this))
    }

    /** The sides of an election post, one to be chosen. */
    private fun showFactions() {
        binding.factionGroup.visibility = View.VISIBLE
        Faction.values().forEach { side ->
            val button = RadioButton(this)
            button.id = View.generateViewId()
            button.setText(side.nameRes)
            button.setOnCheckedChangeListener { _, checked ->
                if (checked) faction = side
            }
            binding.factionGroup.addView(button)
        }
    }

    /** Focuses the field and opens the keyboard for it, the cursor at the end. */
    fun showInput(editText: EditText) {
        editText.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        editText.post(CursorToEndRunnable(this))
    }

    /** Adds the topic chosen (once) to the post; its mark removes it again. */
    fun showSubject(subject: SubjectResp) {
        if (subjects.any { it.subjectId == subject.subjectId && it.subjectName == subject.subjectName }) {
            return
        }
        subjects.add(subject)
        val chip = SubjectItemBinding.inflate(layoutInflater, binding.subjectList, true)
        chip.subjectName.text = "#" + subject.subjectName
        chip.ivClose.setOnClickListener {
            subjects.remove(subject)
            binding.subjectList.removeView(chip.root)
        }
        binding.scrollView.post(ScrollRunnable(this, 1))
    }

    private fun addImages(uris: List<Uri>) {
        val size = 96.dpToPx().toInt()
        uris.forEach { uri ->
            if (pickedImages.size >= MAX_PICS || pickedImages.contains(uri)) return@forEach
            pickedImages.add(uri)
            val image = ImageView(this)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val params = FlexboxLayout.LayoutParams(size, size)
            params.setMargins(0, 8.dpToPx().toInt(), 8.dpToPx().toInt(), 0)
            binding.imageList.addView(image, params)
            Glide.with(image).load(uri).placeholder(R.drawable.icon_picture_loading).centerCrop().into(image)
            // A tap on a chosen photo takes it out of the post.
            image.setOnClickListener {
                pickedImages.remove(uri)
                binding.imageList.removeView(image)
            }
        }
        binding.scrollView.post(ScrollRunnable(this, 1))
    }

    private fun submit() {
        val text = binding.etContent.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            showToastResId(R.string.App_Post_Empty)
            return
        }
        if (isElectionPost && faction == null) {
            showToastResId(R.string.App_Post_Choose_Side)
            return
        }
        if (sending) return
        sending = true
        loadingDialog.showDialog(supportFragmentManager)
        val city = CityLocator.getCurrentCity()
        val uris = if (isElectionPost) emptyList() else ArrayList(pickedImages)
        val topics = if (isElectionPost) emptyList() else ArrayList(subjects)
        lifecycleScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            try {
                StartPostCoroutine(uris, viewModel, this@PostActivity, text, city, topics, true).invoke(this)
            } catch (e: Exception) {
                viewModel.loadingLiveData.postValue(false)
            }
        }
    }

    private fun onPosted(posted: Boolean) {
        if (!posted) {
            failed()
            return
        }
        val side = faction
        if (isElectionPost && side != null) {
            val city = CityLocator.getCurrentCity()
            lifecycleScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
                try {
                    ElectionPostStarter(viewModel.postedNewsId, city, side, viewModel).startPostElection()
                } catch (e: Exception) {
                    viewModel.errorLiveData.postValue(false)
                }
            }
            return
        }
        done()
    }

    private fun onElectionPosted(posted: Boolean) {
        if (posted) done() else failed()
    }

    private fun failed() {
        sending = false
        loadingDialog.dismissDialog()
        showToastResId(R.string.App_Post_Failed)
    }

    private fun done() {
        loadingDialog.dismissDialog()
        viewModel.clearTempCache()
        finish()
    }
}
