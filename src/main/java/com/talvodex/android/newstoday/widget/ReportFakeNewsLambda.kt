/*
 * Reports a news item through UserApiHolder.request, which runs the block with a NewsApi receiver.
 * reportNews picks the endpoint by objType. Post items send their user content, Discuss items send
 * their election content, and every other type sends its link URL as an untrue-news report.
 * Missing content is sent as an empty string.
 */
package com.talvodex.android.newstoday.widget

import app.news.api.NewsApi
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.network.rsp.BaseResponse

internal suspend fun reportFakeNews(news: News) {
    UserApiHolder.request {
        reportNews(this, news)
    }
}

private suspend fun reportNews(api: NewsApi, news: News): BaseResponse<Void> {
    val params = HashMap<String, String>()
    return when (news.objType) {
        ObjTypeEnum.Post.type -> {
            params["news_id"] = news.newsId.toString()
            params["content"] = news.userContent?.content.orEmpty()
            api.submitUgcFeedback(params)
        }
        ObjTypeEnum.Discuss.type -> {
            params["news_id"] = news.newsId.toString()
            params["content"] = news.electionContent?.content.orEmpty()
            api.submitElectionFeedback(params)
        }
        else -> {
            params["news_id"] = news.newsId.toString()
            params["news_url"] = news.linkUrl
            api.reportUntruthNews(params)
        }
    }
}
