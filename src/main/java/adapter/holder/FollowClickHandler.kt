/*
 * Handles a follow toggle on a tag. It reports the click, flips the shared flag, and shows a toast
 * on follow. It then edits the stored user's preferred categories under the MMKV key
 * key_auth_model and redraws the button. Because the flag lives in a Ref.BooleanRef, each click
 * toggles the value the previous click left.
 */
package adapter.holder

import app.detail.cover.AppDispatchers
import app.detail.cover.showToastText
import app.news.api.UserSession
import app.sync.SettingsSyncTask
import app.ui.click.ClickEvent
import util.GsonUtil
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.AuthModel
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class FollowClickHandler(
    val holder: FollowViewHolder,
    val followed: Boolean,
    val followedRef: Ref.BooleanRef,
    val tagName: String,
    val categoryId: Int
) : Lambda<Unit>(1), (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {
        // The callback receives the follow state from before this click's toggle.
        holder.onClickLister(it, followedRef.element, ClickEvent.DETAIL_CLICK_TAG_OTHERS)
        followedRef.element = !followedRef.element
        if (followedRef.element) {
            val string = holder.binding.root.context.getString(R.string.App_Followed, tagName)
            string.showToastText()
        }

        // Any read or parse failure leaves authModel null, which skips the category edit and
        // everything else in the block below.
        var authModel: AuthModel? = null
        try {
            val s = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            authModel = GsonUtil.getGson().fromJson(s, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            authModel = null
        }

        if (authModel != null) {
            val pCategories = authModel.user.preferenceCategories
            if (pCategories != null) {
                if (followedRef.element) {
                    // Follow adds categoryId and unfollow removes it, changing the list in place
                    // inside authModel, which is then written back.
                    pCategories.add(categoryId)
                } else {
                    pCategories.remove(categoryId)
                }
                // Persist the updated preferred categories of the stored user
                authModel.run {
                    try {
                        MMKV.defaultMMKV()
                        val json = GsonUtil.getGson().toJson(this)
                        try {
                            MMKV.defaultMMKV().p("key_auth_model", json)
                        } catch (e: Exception) { e.toString() }
                    } catch (e: Exception) { e.toString() }
                }
                // Runs after the write attempt, and only when the category list was non-null.
                UserSession.clearUser()
            }
            // Reached for any parsed user model, even when its category list is null.
            val dispatcher = ap.q0_2.b
            ap.f_2.c(m6.q_2.b(dispatcher, dispatcher, AppDispatchers.IO), null, 0, SettingsSyncTask(null, null), 3)
        }

        // Runs on every click, whether or not a stored user was found.
        holder.updateFollowState(followedRef.element)
    }
}
