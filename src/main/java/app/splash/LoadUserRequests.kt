package app.splash

import app.news.api.NewsApi
import app.news.api.UserSession
import com.google.firebase.messaging.FirebaseMessaging
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.network.req.FcmTokenReq
import com.talvodex.android.newstoday.network.req.InitType
import com.talvodex.android.newstoday.network.req.SequenceFollowReq
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import com.talvodex.android.newstoday.network.rsp.FollowMediaSequenceResp
import com.talvodex.android.newstoday.network.rsp.UserInfoRsp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** The splash's requests and their handlers (see LoadUserContinuation). */

/** Registers this install as a guest reader. */
internal val RegisterRequest: suspend NewsApi.(NewsApi) -> Deferred<BaseResponse<AuthModel>> = {
    initApp(InitType.createDef())
}

/** The stored reader's profile. */
internal val UserInfoRequest: suspend NewsApi.(NewsApi) -> Deferred<BaseResponse<UserInfoRsp>> = {
    getUserInfo()
}

/** The sources the stored reader follows. */
internal val FollowInfoRequest: suspend NewsApi.(NewsApi) -> Deferred<BaseResponse<FollowMediaSequenceResp>> = {
    CompletableDeferred(getFollowListBySequence(SequenceFollowReq()))
}

/** Sends this install's push token. */
internal val UploadDeviceTokenRequest: suspend NewsApi.(NewsApi) -> Deferred<BaseResponse<Void>> = {
    CompletableDeferred(updateFcmToken(FcmTokenReq(pushToken())))
}

private suspend fun pushToken(): String = suspendCancellableCoroutine { cont ->
    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
        val error = task.exception
        if (error != null) {
            cont.resumeWithException(error)
        } else {
            cont.resume(task.result ?: "")
        }
    }
}

/** A registered guest is stored as the signed-in reader; the splash may go on. */
internal class RegisterSuccessHandler(private val viewModel: SplashViewModel) : suspend (AuthModel) -> Unit {
    override suspend fun invoke(authModel: AuthModel) {
        UserSession.saveAuthModel(authModel)
        viewModel.ready.postValue(true)
    }
}

/** Pairs the follow answer with the profile answer. */
internal class UserInfoZipper :
    suspend (BaseResponse<FollowMediaSequenceResp>, BaseResponse<UserInfoRsp>) -> Pair<BaseResponse<FollowMediaSequenceResp>, BaseResponse<UserInfoRsp>> {
    override suspend fun invoke(
        follow: BaseResponse<FollowMediaSequenceResp>,
        userInfo: BaseResponse<UserInfoRsp>
    ) = Pair(follow, userInfo)
}

/**
 * Puts the fresh profile and follow list into the stored auth model and saves it. An answer with
 * an error code leaves that part as it was.
 */
internal class UserInfoCollector(
    private val viewModel: SplashViewModel,
    private val authModel: AuthModel
) : FlowCollector<Pair<BaseResponse<FollowMediaSequenceResp>, BaseResponse<UserInfoRsp>>> {
    override suspend fun emit(value: Pair<BaseResponse<FollowMediaSequenceResp>, BaseResponse<UserInfoRsp>>) {
        val (follow, userInfo) = value
        if (userInfo.code == 0) {
            userInfo.data?.user?.let { authModel.user = it }
        }
        if (follow.code == 0) {
            follow.data?.list?.let { authModel.followList = it }
        }
        UserSession.saveAuthModel(authModel)
        viewModel.ready.postValue(true)
    }
}

/** However the refresh ended (answer, error or none), the splash may go on. */
internal class UserInfoCompletionHandler(private val viewModel: SplashViewModel) :
    suspend (FlowCollector<Pair<BaseResponse<FollowMediaSequenceResp>, BaseResponse<UserInfoRsp>>>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Pair<BaseResponse<FollowMediaSequenceResp>, BaseResponse<UserInfoRsp>>>,
        cause: Throwable?
    ) {
        viewModel.ready.postValue(true)
    }
}

/** A failed token upload is left for the next start. */
internal object UploadDeviceTokenFailureHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.toString()
    }
}

/** The server keeps the token; nothing else to do. */
internal class UploadDeviceTokenSuccessHandler : suspend (Void?) -> Unit {
    override suspend fun invoke(data: Void?) {
    }
}
