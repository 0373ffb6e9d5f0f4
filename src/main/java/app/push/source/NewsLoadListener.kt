package app.push.source

/** Gets the one news a load found, or onFailed when there was none. */
interface NewsLoadListener<T> {
    fun onLoaded(news: T)

    fun onFailed()
}
