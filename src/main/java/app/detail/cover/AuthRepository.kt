package app.detail.cover

import app.news.api.UserApiHolder
import app.news.api.UserSession
import app.news.repository.NewsRepository
import app.news.repository.syncMediaSources
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb

/** Brings the local copy of the signed-in reader's account in line with the server after a sign-in. */
object AuthRepository {

    /** The reader's profile on the server. */
    val apiService = UserInfoService()

    /** The followed sources of the reader now signed in replace the local ones. */
    suspend fun syncUser() {
        NewsRepository(NewsDb.getInstance(NewsApplication.getContext())).apply {
            resetFollowInfo()
            syncMediaSources()
        }
    }

    /**
     * Before the app restarts in the reader's language: the profile is stored; the sources are
     * loaded again in the new language when the app starts.
     */
    suspend fun syncUserForLanguageChange() {
        apiService.refreshUserInfo()
    }

    class UserInfoService {
        /** Loads the reader's profile from the server and stores it; a failure leaves the stored one. */
        suspend fun refreshUserInfo() {
            val rsp = UserApiHolder.request { fetchUserInfo() }.response
            val user = rsp?.data?.user
            if (rsp != null && rsp.isCodeOk && user != null) {
                UserSession.saveUser(user)
            }
        }
    }
}
