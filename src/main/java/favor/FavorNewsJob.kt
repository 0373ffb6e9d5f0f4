/*
 * Toggles a news item's favourite state on the server: a true isFav sends unCollectNews and a
 * false one sends collectNews. Both branches pass a callback to UserApiHolder.execute. It sets the
 * session's favourite count from the response and posts FavorNewsEvent(2) on the event bus. Only
 * the un-collect branch also updates the local database.
 */
package favor

import app.news.api.UserApiHolder
import app.news.api.UserSession
import com.talvodex.android.newstoday.core.eventbus.FavorNewsEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.CommonNewsIdReq
import com.talvodex.android.newstoday.network.rsp.FavorNewsResp
import eventbus.EventBusHolder
import viewmodel.FavorNewsViewModel

class FavorNewsJob(private val isFav: Boolean, private val news: News,
                   private val viewModel: FavorNewsViewModel
) {


    suspend fun run() {
        if (!isFav) {
            val call =
                UserApiHolder.requestFlow {
                    collectNews(CommonNewsIdReq(news.newsId, news.objType))
                }
            UserApiHolder.execute(call) { api: FavorNewsResp ->
                UserSession.updateFavorCount(api.favorCount)
                news.toString()
                val event = FavorNewsEvent(2)
                // Both calls use safe calls, so if there is no bus or channel, the event is
                // skipped without an error.
                EventBusHolder.get()?.channel(false)?.post(FavorNewsEvent::class.java.name, event)
            }
        } else {
            val call =
                UserApiHolder.requestFlow {
                    unCollectNews(CommonNewsIdReq(news.newsId, news.objType))
                }
            UserApiHolder.execute(call) { api: FavorNewsResp ->
                viewModel.database.newsDao().updateNewsFlag(news.newsId, news.mediaId)
                UserSession.updateFavorCount(api.favorCount)
                news.toString()
                val event = FavorNewsEvent(2)
                EventBusHolder.get()?.channel(false)?.post(FavorNewsEvent::class.java.name, event)
            }
        }

    }

}
