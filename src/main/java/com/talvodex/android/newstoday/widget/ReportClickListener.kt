/*
 * On tap, checks whether the bound item was posted by the current user. If so, it shows a delete
 * dialog for that item; otherwise it opens the news. When no user is in memory, the user is
 * restored into UserSession from the cached auth model JSON in MMKV.
 */
package com.talvodex.android.newstoday.widget

import android.content.Context
import android.view.View
import app.news.api.UserSession
import com.talvodex.android.newstoday.model.AuthModel
import com.tencent.mmkv.MMKV
import ui.dialog.DelUserContentDialog
import util.GsonUtil

class ReportClickListener(
    private val view: NewListItemTopView,
    private val context: Context
) : (View) -> Unit {
    override fun invoke(p1: View) {
        var news = view.news ?: return
        var currentUser = UserSession.currentUser
        if (currentUser == null) {
            // No user in memory yet: restore it from the cached auth model
            val authModel = try {
                var tokenJson = ""
                try {
                    // If the read fails, the JSON stays empty; if parsing fails, the outer catch
                    // gives null, so the session user becomes null.
                    tokenJson = MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString()
                }
                GsonUtil.getGson().fromJson(tokenJson, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            UserSession.currentUser = authModel?.user
            currentUser = UserSession.currentUser
        }
        // With no user, uid falls back to 0L for the ownership comparison.
        val uid = currentUser?.id ?: 0L
        var isUserPost = false
        val post = news.realPostContent
        if (post != null && post.userId == uid) {
            isUserPost = true
        } else {
            // Election content is checked only when the post content is missing or belongs to
            // someone else.
            val election = news.realElectionContent
            if (election != null && election.userId == uid) {
                isUserPost = true
            }
        }
        if (isUserPost) {
            // If no FragmentManager can be found from the context, the tap does nothing.
            val fm = LikeShareView.findFragmentManager(context) ?: return
            DelUserContentDialog(news.newsId, news.objType).show(fm)
        } else {
            LikeShareView.openNews(context, news, true)
        }
    }
}
