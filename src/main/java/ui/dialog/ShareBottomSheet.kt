/*
 * Shows a preview of one news item (cover, source and title) above a grid of share targets, and
 * reports the target the user taps. Each tap goes through notifyShareItemSelected, which stores
 * the item's name in MMKV when it is in shareItems and then calls onShareItemSelected. When the
 * sheet next opens, onViewCreated reads that name back, copies the matching target's info into
 * itemLastShare, hides the original target and highlights the copy. Callers must set news, the
 * show flags and the callbacks before the view is created, because onViewCreated reads them only
 * once. dismissListener runs on every dismissal.
 */
package ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.detail.cover.setDebouncedClickListener
import app.init.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.model.PostContent
import com.talvodex.android.newstoday.model.ElectionPostContent
import com.tencent.mmkv.MMKV
import databinding.DialogShareBinding
import share.ShareItem

class ShareBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; onViewCreated does nothing through binding?.run if it is still null.
     */
    private var binding: DialogShareBinding? = null

    /**
     * Called from onDismiss after the base class has handled the dismissal.
     */
    var dismissListener: (() -> Unit)? = null

    companion object {
        /**
         * 记住最近使用的分享项并通知回调
         */
        fun notifyShareItemSelected(shareSheet: ShareBottomSheet, shareItem: ShareItem) {
            // Only items in shareItems are remembered, so ITEM_COPY_LINK, ITEM_SHARE_IMAGE and
            // ITEM_MORE reach the callback but never replace the stored last item.
            if (shareSheet.shareItems.contains(shareItem)) {
                try {
                    // The key must match the one read in onViewCreated, and the enum name is
                    // stored so that ShareItem.valueOf can rebuild the item from it.
                    MMKV.defaultMMKV().encode("last_share_item_name", shareItem.name)
                } catch (e: Exception) {
                    // A failed write is ignored, so the callback below still runs.
                    e.toString()
                }
            }
            // Runs for every item, whether or not it was stored; with a null callback the tap only
            // updates the stored item.
            shareSheet.onShareItemSelected?.invoke(shareItem)
        }
    }

    /**
     * When null, the preview views keep whatever the layout gives them, while the target rows and
     * listeners are still set up.
     */
    var news: News? = null
    /**
     * These five flags default to false, so their targets stay hidden unless the caller turns them
     * on; they also decide whether a remembered item of that kind can appear as the last share.
     */
    var showLine = false
    var showReddit = false
    var showWhatsapp = false
    var showTelegram = false
    var showNextDoor = false
    var onShareItemSelected: ((ShareItem) -> Unit)? = null
    /**
     * Only membership is checked, by notifyShareItemSelected, to decide which taps are remembered.
     */
    val shareItems =
        listOf(
            ShareItem.ITEM_FACEBOOK,
            ShareItem.ITEM_TWITTER,
            ShareItem.ITEM_FACEBOOK_GROUPS,
            ShareItem.ITEM_NEXT_DOOR,
            ShareItem.ITEM_REDDIT,
            ShareItem.ITEM_STORIES,
            ShareItem.ITEM_EMAIL,
            ShareItem.ITEM_TEXT_MESSAGE,
            ShareItem.ITEM_WHATSAPP,
            ShareItem.ITEM_TELEGRAM,
            ShareItem.ITEM_FACEBOOK_MESSENGER,
            ShareItem.ITEM_INSTAGRAM,
            ShareItem.ITEM_LINE,
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to container
        // itself.
        val inflated = DialogShareBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        binding = inflated
        return inflated.root
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            news?.run {
                val cover = this.firstImg
                val errorImage: Int
                val source: String
                val title: String?
                when {
                    // Posts and discussions take author and text from their typed content, falling
                    // back to "" when that content is null. For example, a Post with a null
                    // realPostContent shows an empty source and title and uses
                    // small_news_user_content as its error image. All other types use mediaName
                    // and title.
                    objType == ObjTypeEnum.Post.type -> {
                        errorImage = R.drawable.small_news_user_content
                        val content: PostContent? = this.realPostContent
                        source = content?.author ?: ""
                        title = content?.content ?: ""
                    }
                    objType == ObjTypeEnum.Discuss.type -> {
                        errorImage = R.drawable.small_election_share
                        val content: ElectionPostContent? = this.realElectionContent
                        source = content?.author ?: ""
                        title = content?.content ?: ""
                    }
                    else -> {
                        errorImage = R.drawable.big_news_loading
                        source = this.mediaName
                        title = this.title
                    }
                }
                // The loading drawable shows while the image loads; the type-specific errorImage
                // replaces it if loading fails.
                ImageLoader.with(ivNewsCover).load(cover)
                    .placeholder(R.drawable.big_news_loading).error(errorImage)
                    .into(ivNewsCover)
                ivNewsSource.bindNews(this, null, null)
                tvNewsSource.text = source
                tvNewsTitle.text = title
            }
            // Applied whether or not news is set, and before the last-share logic, which may hide
            // one of these rows again.
            itemLine.visibility = if (showLine) View.VISIBLE else View.GONE
            itemReddit.visibility = if (showReddit) View.VISIBLE else View.GONE
            itemWhatsapp.visibility = if (showWhatsapp) View.VISIBLE else View.GONE
            itemTelegram.visibility = if (showTelegram) View.VISIBLE else View.GONE
            itemNextDoor.visibility = if (showNextDoor) View.VISIBLE else View.GONE
            // A missing key decodes to "" and ShareItem.valueOf("") throws, so runCatching turns
            // that, or any stored name that is not a ShareItem constant, into null.
            val lastShareItem =
                runCatching { ShareItem.valueOf(
                    MMKV.defaultMMKV().decodeString("last_share_item_name") ?: ""
                ) }.getOrNull()
            if (lastShareItem == null) {
                itemLastShare.visibility = View.GONE
            } else {
                itemLastShare.visibility = View.VISIBLE
                // Inside the nested run, setInfo, highlighted and refreshState resolve on
                // itemLastShare; binding?.run only brings the other item views into scope.
                itemLastShare.run {
                    binding?.run {
                        // Each case copies a target's info into itemLastShare and hides the
                        // original so it does not appear twice. An optional target whose show flag
                        // is off hides the last-share row instead: if the last item was Reddit and
                        // showReddit is false, neither row is shown.
                        when (lastShareItem) {
                            ShareItem.ITEM_FACEBOOK -> {
                                setInfo(itemFacebook)
                                itemFacebook.visibility = View.GONE
                            }

                            ShareItem.ITEM_TWITTER -> {
                                setInfo(itemTwitter)
                                itemTwitter.visibility = View.GONE
                            }

                            ShareItem.ITEM_FACEBOOK_GROUPS -> {
                                setInfo(itemFacebookGroups)
                                itemFacebookGroups.visibility = View.GONE
                            }

                            ShareItem.ITEM_NEXT_DOOR -> if (showNextDoor) {
                                setInfo(itemNextDoor)
                                itemNextDoor.visibility = View.GONE
                            } else itemLastShare.visibility = View.GONE


                            ShareItem.ITEM_REDDIT -> if (showReddit) {
                                setInfo(itemReddit)
                                itemReddit.visibility = View.GONE
                            } else itemLastShare.visibility = View.GONE

                            ShareItem.ITEM_STORIES -> {
                                setInfo(itemStories)
                                // Hides the enclosing cardStories rather than itemStories itself.
                                cardStories.visibility = View.GONE
                            }

                            ShareItem.ITEM_EMAIL -> {
                                setInfo(itemEmail)
                                itemEmail.visibility = View.GONE
                            }

                            ShareItem.ITEM_TEXT_MESSAGE -> {
                                setInfo(itemTextMessage)
                                itemTextMessage.visibility = View.GONE
                            }

                            ShareItem.ITEM_WHATSAPP -> if (showWhatsapp) {
                                setInfo(itemWhatsapp)
                                itemWhatsapp.visibility = View.GONE
                            } else itemLastShare.visibility = View.GONE

                            ShareItem.ITEM_TELEGRAM -> if (showTelegram) {
                                setInfo(itemTelegram)
                                itemTelegram.visibility = View.GONE
                            } else itemLastShare.visibility = View.GONE

                            ShareItem.ITEM_FACEBOOK_MESSENGER -> {
                                setInfo(itemFacebookMessenger)
                                itemFacebookMessenger.visibility = View.GONE
                                // Besides moving Messenger, this clears itemTextMessage's
                                // highlight and redraws it; the Instagram case does the same to
                                // itemFacebookGroups.
                                itemTextMessage.highlighted = false
                                itemTextMessage.refreshState()
                            }

                            ShareItem.ITEM_INSTAGRAM -> {
                                setInfo(itemInstagram)
                                itemInstagram.visibility = View.GONE
                                itemFacebookGroups.highlighted = false
                                itemFacebookGroups.refreshState()
                            }

                            ShareItem.ITEM_LINE -> if (showLine) {
                                setInfo(itemLine)
                                itemLine.visibility = View.GONE
                            } else itemLastShare.visibility = View.GONE

                            else -> itemLastShare.visibility = View.GONE
                        }
                        // Set after the info has been copied; refreshState then applies the
                        // highlight to itemLastShare.
                        highlighted = true
                        refreshState()
                    }
                    // Tapping the last-share row sends the same item again, which stores the same
                    // name again.
                    setDebouncedClickListener { notifyShareItemSelected(this@ShareBottomSheet, lastShareItem) }
                }
            }
            // dismiss leads to onDismiss, so dismissListener also runs on this path.
            actionClose.setDebouncedClickListener { this@ShareBottomSheet.dismiss() }
            // This item, along with itemShareImage and itemMore, is outside shareItems, so its tap
            // never becomes the remembered last share.
            itemCopyLink.setDebouncedClickListener {
                notifyShareItemSelected(
                    this@ShareBottomSheet,
                    ShareItem.ITEM_COPY_LINK
                )
            }
            // Listeners are attached even to rows hidden by the show flags; a row set to GONE
            // cannot be tapped.
            itemLine.setDebouncedClickListener { notifyShareItemSelected(this@ShareBottomSheet, ShareItem.ITEM_LINE) }
            itemFacebook.setDebouncedClickListener {
                notifyShareItemSelected(
                    this@ShareBottomSheet,
                    ShareItem.ITEM_FACEBOOK
                )
            }
            itemTwitter.setDebouncedClickListener {
                notifyShareItemSelected(
                    this@ShareBottomSheet,
                    ShareItem.ITEM_TWITTER
                )
            }
            itemFacebookGroups.setDebouncedClickListener {
                notifyShareItemSelected(
                    this@ShareBottomSheet,
                    ShareItem.ITEM_FACEBOOK_GROUPS
                )
            }
            itemNextDoor.setDebouncedClickListener {
                notifyShareItemSelected(
                    this@ShareBottomSheet,
                    ShareItem.ITEM_NEXT_DOOR
                )
            }
            itemReddit.setDebouncedClickListener {
                notifyShareItemSelected(
                    this@ShareBottomSheet,
                    ShareItem.ITEM_REDDIT
                )
            }
            itemStories.setDebouncedClickListener { notifyShareItemSelected(this@ShareBottomSheet, ShareItem.ITEM_STORIES) }
            itemEmail.setDebouncedClickListener { notifyShareItemSelected(this@ShareBottomSheet, ShareItem.ITEM_EMAIL) }
            itemTextMessage.setDebouncedClickListener {
                notifyShareItemSelected(
                    this@ShareBottomSheet,
                    ShareItem.ITEM_TEXT_MESSAGE
                )
            }
            itemWhatsapp.setDebouncedClickListener {
                notifyShareItemSelected(
                    this@ShareBottomSheet,
                    ShareItem.ITEM_WHATSAPP
                )
            }
            itemTelegram.setDebouncedClickListener {
                notifyShareItemSelected(
                    this@ShareBottomSheet,
                    ShareItem.ITEM_TELEGRAM
                )
            }
            itemFacebookMessenger.setDebouncedClickListener {
                notifyShareItemSelected(
                    this@ShareBottomSheet,
                    ShareItem.ITEM_FACEBOOK_MESSENGER
                )
            }
            itemInstagram.setDebouncedClickListener {
                notifyShareItemSelected(
                    this@ShareBottomSheet,
                    ShareItem.ITEM_INSTAGRAM
                )
            }
            itemShareImage.setDebouncedClickListener {
                notifyShareItemSelected(
                    this@ShareBottomSheet,
                    ShareItem.ITEM_SHARE_IMAGE
                )
            }
            itemMore.setDebouncedClickListener { notifyShareItemSelected(this@ShareBottomSheet, ShareItem.ITEM_MORE) }
        }
    }
}
