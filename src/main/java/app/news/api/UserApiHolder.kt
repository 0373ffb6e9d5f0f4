/*
 * Shares one lazily created NewsApi instance for user requests.
 */
package app.news.api

import http.RequestExecutor

object UserApiHolder : RequestExecutor<NewsApi>() {
	override val api: NewsApi by lazy { NewsApiFactory.create() }
}
