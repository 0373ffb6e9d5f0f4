/*
 * Posts a reply for a NewsCommentPop while suppressing repeats: if a fingerprint of the target ids
 * and text matches the one stored in MMKV within five minutes, it only shows success and closes
 * the dialogs. Otherwise the reply is built locally or posted through UserApiHolder, then passed
 * with the fingerprint to replyNewsOrPic. Failures end in commonFailedAction on the main thread.
 */
package app.pop

import app.detail.cover.showToastResId
import app.news.api.UserApiHolder
import app.news.api.UserSession
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.network.rsp.User
import com.talvodex.android.newstoday.network.rsp.comment.ReplyComment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.TimeUnit

internal suspend fun NewsCommentPop.addReplyAction(
    content: String
) {
    // For example, objId 5, rootCommentId 7, replyUserId 9 and the text "hi" give "5,7,9,hi".
    val currentReplyContent: String = "$objId,$rootCommentId,$replyUserId,$content"
    // A failed read falls back to an empty value, which never matches a fingerprint because a
    // fingerprint always contains commas.
    val lastReplyContent: String = try {
        val last = MMKV.defaultMMKV().decodeString("last_news_add_reply_content")
        last?:""
    } catch (e: Exception) {
        e.toString()
        ""
    }
    // A failed read gives 0, so the elapsed time exceeds five minutes and no duplicate is assumed.
    val lastPostTime: Long = try {
        MMKV.defaultMMKV().decodeLong("last_news_add_reply_time")
    } catch (e: Exception) {
        e.toString()
        0L
    }
    // 如果 5 分钟内，已成功提交了相同的评论，则提示成功，不再提交
    if (System.currentTimeMillis() - lastPostTime <= TimeUnit.MINUTES.toMillis(5) &&
        currentReplyContent == lastReplyContent
    ) {
        // UI calls must run on the main thread, hence the switch.
        withContext(Dispatchers.Main) {
            showToastResId(R.string.App_Comment_Success)
            dialogFragment?.dismissDialog()
            dismiss()
        }
        return
    }

    // id 为 10000 时，不请求接口，直接本地生成回复
    if (rootCommentId == 10000L || replyUserId == 10000L ) {
        val item: ReplyComment = createReplyComment(content)
        replyNewsOrPic(currentReplyContent,item)
        return
    }

    // 正常流程
    val map: HashMap<String, String> = HashMap<String, String>()
    map["obj_type"] = objType.toString()
    map["news_id"] = objId.toString()
    map["comment_id"] = rootCommentId.toString()
    map["refer_id"] = replyUserId.toString()
    map["content"] = content
    if (isLocationShown) {
        map["show_location"] = "1"

        // Falls back to the user in the stored auth model JSON and caches it in UserSession. Read
        // or parse failures leave it null, so no coordinates are sent.
        val u: User? = UserSession.currentUser ?: run {
            val json = try {
                MMKV.defaultMMKV().decodeString("key_auth_model")
            } catch (e: Exception) {
                e.toString()
                null
            } ?: ""
            val authModel: AuthModel? =
                try {
                    util.GsonUtil.getGson().fromJson(json, AuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
            UserSession.currentUser = authModel?.user
            UserSession.currentUser
        }

        u?.let {
            map["lat"] = it.lat
            map["lon"] = it.lon
        }
         } else {
            map["show_location"] = "0"
        }

        if (isAnonymous) {
            map["is_anonymous"] = "1"
        } else {
            map["is_anonymous"] = "0"
        }

    // Fresh random id for each submission.
    val clientId: String = UUID.randomUUID().toString()
    map["client_id"] = clientId

    val result = UserApiHolder.request { addReply(map) }

    // 网络失败，直接返回失败
    if (result.error != null) {
            withContext(Dispatchers.Main) { commonFailedAction(dialogFragment, activity) }
            return
    }

    // 拿到请求结果，判断成功失败
    val rsp = result.response

    // 数据为空或者非正常 code，按失败处理
    if (rsp?.code != 0 || rsp.data == null) {
        // A null rsp makes rsp?.code null, which is not 0, so rsp.data is never read on null.
        withContext(Dispatchers.Main) { commonFailedAction(dialogFragment, activity) }
        return
    }

    // 取出回复数据，直接更新
    val newReply = rsp.data.reply

    // 服务器没有返回新的回复，则自己拼装一个
    val item: ReplyComment = newReply ?: createReplyComment(content)
    replyNewsOrPic(currentReplyContent,item)
}
