/*
 * Lets the user pick photos for a post, started through Contract with the maximum count. init()
 * asks for the read-images permission. Whatever the answer, loadImages queries MediaStore off the
 * main thread and passes the list to applyPathList. PicAdapter keeps the tapped Uris in selected,
 * and Done returns them in that order. A long press fills binding.container with one large image.
 * handleTap and the touch fields are used by SelectPicTouchListener to close it.
 */
package com.talvodex.android.newstoday.ui.selectpic

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.click.BaseBindingActivity
import com.bumptech.glide.Glide
import com.talvodex.android.newstoday.R
import databinding.ActivitySelectPicBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.touch.SelectPicTouchListener

/**
 * Choosing photos for a post from the phone's pictures (MediaStore), newest first, three to a
 * row: a tap marks or unmarks a photo (up to the number asked for), a long press shows it large
 * until a tap beside it, "Done" hands the marked ones back (Contract).
 */
class SelectPicActivity : BaseBindingActivity<ActivitySelectPicBinding>() {

    /**
     * The same keys are written and read by Contract and the activity.
     */
    companion object {
        private const val KEY_MAX = "extra_max_count"
        private const val KEY_PICS = "extra_pics"
    }

    /** Opens the screen for at most input photos; the result is the photos chosen (maybe none). */
    class Contract : ActivityResultContract<Int, List<Uri>>() {
        override fun createIntent(context: Context, input: Int): Intent =
            Intent(context, SelectPicActivity::class.java).putExtra(KEY_MAX, input)

        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
            // A cancelled screen or a missing intent gives an empty list rather than null.
            if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
            @Suppress("DEPRECATION")
            return intent.getParcelableArrayListExtra<Uri>(KEY_PICS) ?: emptyList()
        }
    }

    /** When and where the press on the large view began (-1: none), read by SelectPicTouchListener. */
    @JvmField
    var touchDownTime = -1L

    @JvmField
    var touchDownX = 0f

    @JvmField
    var touchDownY = 0f

    /**
     * A Lazy holder: the adapter is built the first time .value is read.
     */
    val picAdapter = lazy { PicAdapter() }

    /**
     * Overwritten in init() from the extra. Without the extra, the limit stays 9.
     */
    private var maxCount = 9

    /**
     * The callback ignores the result. A refused permission makes queryImages hit its
     * SecurityException path and return an empty list.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        loadImages()
    }

    fun binding(): ActivitySelectPicBinding = binding

    override fun createBinding(parent: ViewGroup?): ViewBinding =
        ActivitySelectPicBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        maxCount = intent.getIntExtra(KEY_MAX, 9)
        setToolbarTitle(getString(R.string.App_Select_Pic))
        mToolbarBinding.actionRightTextMenu.visibility = View.VISIBLE
        mToolbarBinding.actionRightTextMenu.setText(R.string.App_Common_Action_Success)
        mToolbarBinding.actionRightTextMenu.setOnClickListener {
            // The selected Uris in tap order, copied into an ArrayList because the Parcelable
            // extra needs one.
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(KEY_PICS, ArrayList(picAdapter.value.selected)))
            finish()
        }
        // Three columns; onCreateViewHolder sizes cells to a third of the screen width to match.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.container.setOnTouchListener(SelectPicTouchListener(binding, this))
        // API 33 and later use READ_MEDIA_IMAGES; older versions use READ_EXTERNAL_STORAGE.
        permission.launch(
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    private fun loadImages() {
        lifecycleScope.launch {
            // The query runs on the IO dispatcher. The result is handed on back on the main
            // thread.
            val list = withContext(Dispatchers.IO) { queryImages() }
            applyPathList(this@SelectPicActivity, list)
        }
    }

    /** The pictures: (display name, content uri, size in bytes), newest first. */
    private fun queryImages(): List<Triple<String, Uri, Int>> {
        val list = ArrayList<Triple<String, Uri, Int>>()
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE)
        try {
            // Sorted by DATE_ADDED descending. A null cursor adds nothing, so the list stays
            // empty.
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                val id = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                val size = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                while (cursor.moveToNext()) {
                    // Each row's content Uri is built from its _ID appended to the external images
                    // Uri.
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(id))
                    // A null display name is stored as an empty string.
                    list.add(Triple(cursor.getString(name) ?: "", uri, cursor.getInt(size)))
                }
            }
        } catch (e: SecurityException) {
            // Without the permission there are no pictures to show.
        }
        return list
    }

    /** Shows one photo large over the grid (true), or closes the large view (false). */
    fun handleTap(show: Boolean) {
        // Closing also removes the image, so a later show needs showLarge to add one again.
        if (!show) {
            binding.container.removeAllViews()
        }
        binding.container.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showLarge(uri: Uri) {
        // Clears any earlier large image, so only one is shown at a time.
        binding.container.removeAllViews()
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.container.addView(
            image,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER)
        )
        Glide.with(image).load(uri).into(image)
        handleTap(true)
    }

    /**
     * The grid's adapter; it reads maxCount and calls showLarge on the activity.
     */
    inner class PicAdapter : RecyclerView.Adapter<PicAdapter.Holder>() {
        val dataList = ArrayList<Triple<String, Uri, Int>>()
        val selected = ArrayList<Uri>()

        inner class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // The cell is a square a third of the screen wide: 1080 px width gives 360 px cells.
            val size = parent.resources.displayMetrics.widthPixels / 3
            val image = ImageView(parent.context)
            image.layoutParams = RecyclerView.LayoutParams(size, size)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setPadding(2, 2, 2, 2)
            return Holder(image)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val uri = dataList[position].second
            Glide.with(holder.image).load(uri).placeholder(R.drawable.icon_picture_loading).centerCrop().into(holder.image)
            // Marked photos are drawn at half opacity.
            holder.image.alpha = if (selected.contains(uri)) 0.5f else 1f
            holder.image.setOnClickListener {
                // A marked photo is unmarked. An unmarked one is marked only while fewer than
                // maxCount are marked: with 9 of 9 marked, a tap does nothing and no redraw
                // happens.
                if (selected.remove(uri) || (selected.size < maxCount && selected.add(uri))) {
                    // Uses the holder's current position, since the position passed to bind can be
                    // out of date by the time of the tap.
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
            holder.image.setOnLongClickListener {
                showLarge(uri)
                // Returning true consumes the long press, so no click follows.
                true
            }
        }

        override fun getItemCount(): Int = dataList.size
    }
}
