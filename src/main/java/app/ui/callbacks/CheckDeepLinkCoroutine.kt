/*
 * Loads one news item by id and posts it to deepLinkNews.
 */
package app.ui.callbacks

suspend fun NewsViewModel.checkDeepLinkCoroutine(newsId: Long) {
    deepLinkNews.postValue(repository.getNewsById(newsId))
}
