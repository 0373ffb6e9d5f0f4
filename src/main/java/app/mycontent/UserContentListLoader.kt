/*
 * Fetches one page of the reader's own content and stores every returned item through the view
 * model's news repository. It then posts the next page number together with that page's items to
 * newsListLiveData. A request error, a missing response, a non-zero code or missing data all post
 * -1 with an empty list.
 */
package app.mycontent

import app.news.api.UserApiHolder

class UserContentListLoader(val viewModel: MyContentPostViewModel, val pageNo: Int) {

    suspend fun load() {
        val params = HashMap<String, String>()
        params["page_no"] = pageNo.toString()
        val result = UserApiHolder.request { getUserContentList(params) }
        val response = result.response
        if (result.error != null || response == null) {
            viewModel.newsListLiveData.postValue(-1 to emptyList())
            return
        }

        if (response.code == 0) {
            val pageResponse = response.data
            pageResponse?.run {
                list?.forEach {
                    // Items without an id take it from their embedded content
                    if (it.newsId == 0L) {
                        // User content wins over election content; with neither, the id stays 0
                        // and the item is still saved.
                        val id = when {
                            it.userContent != null -> it.userContent?.newsId ?: 0L
                            it.electionContent != null -> it.electionContent?.newsId ?: 0L
                            else -> 0L
                        }
                        it.newsId = id
                    }
                    viewModel.newsRepository.saveNews(it)
                }
                // A missing list is posted as an empty one, with nothing saved.
                viewModel.newsListLiveData.postValue(nextPage to (list ?: emptyList()))
            } ?: viewModel.newsListLiveData.postValue(-1 to emptyList())
        } else {
            viewModel.newsListLiveData.postValue(-1 to emptyList())
        }
    }
}
