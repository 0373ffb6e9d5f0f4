/*
 * Builds the parameter map for the schedule news endpoint from the service, adds the load token,
 * and returns the result of that endpoint call.
 */
package app.newsdetail

import app.election.holder.ParamUtils
import app.news.api.NewsApi
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.ui.election.ElectionScheduleDetailActivity

class ElectionTopicRequestBlock(
    private val loadParam: LoadParamBean
) : Function1<NewsApi, Any> {
    override fun invoke(service: NewsApi): Any {
        val requestFlow = ParamUtils.createParamMap(service).apply {
            ElectionScheduleDetailActivity.selectedSchedule?.run {
                // selectedSchedule is read through the activity class rather than an instance, so
                // topic_id is only added while a schedule is selected there.
                this@apply["topic_id"] = id
            }
            this["token"] = loadParam.reqToken
        }
        return service.getScheduleNews(requestFlow)
    }
}
