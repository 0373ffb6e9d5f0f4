/*
 * Sends an election-post request built from the city, the faction value and a random client id,
 * then stores the returned news locally, reads it back and broadcasts it as a
 * PostElectionContentEvent. The outcome is reported only through viewModel2.errorLiveData.
 */
package app.post

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.core.eventbus.PostElectionContentEvent
import com.talvodex.android.newstoday.model.City
import com.talvodex.android.newstoday.network.req.ElectionPostContentReq
import election.Faction
import eventbus.EventBusHolder
import java.util.UUID

class ElectionPostStarter(
    private val electionPostId: Long,
    private val city: City,
    private val location: Faction,
    val viewModel2: PostViewModel
) {
    suspend fun startPostElection() {
        // A new random id is made on every call, so two calls never send the same clientId.
        val clientId = UUID.randomUUID().toString()
        val req = ElectionPostContentReq(
            electionPostId, city.stateName, city.cityName, city.serviceCityId,
            location.value, city.lat.toString(), city.lng.toString(), clientId)
        val electionPostRsp = UserApiHolder.request { postElectionContent(req) }
        val data = electionPostRsp.response?.data
        // A bad response code or missing data posts false and skips saving.
        if (electionPostRsp.response?.isCodeOk() != true || data == null) {
            viewModel2.errorLiveData.postValue(false)
            return
        }
        val news = data.news
        // A missing news object posts true even though nothing was saved.
        if (news == null) {
            viewModel2.errorLiveData.postValue(true)
            return
        }
        // The id comes from the nested election content, and falls back to 0 when that content is
        // absent.
        news.newsId = news.realElectionContent?.newsId ?: 0
        viewModel2.repository.saveNews(news)
        // The saved row is read back by id, type and newsType, and electionContent is filled from
        // realElectionContent before the event is posted.
        val queryBeanList = viewModel2.repository.getNewsByPrecise(news.newsId, news.type, news.newsType)
        if (queryBeanList != null) {
            queryBeanList.electionContent = queryBeanList.realElectionContent
            EventBusHolder.get()?.channel(false)?.post(PostElectionContentEvent::class.java.name, PostElectionContentEvent(queryBeanList))
        }
        // True is posted whether or not the read-back found a row.
        viewModel2.errorLiveData.postValue(true)
    }
}
