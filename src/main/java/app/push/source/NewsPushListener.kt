package app.push.source

/** Gets each news a push source hands out, then onComplete once. */
interface NewsPushListener<T> {
    fun onPush(news: T)

    fun onComplete()
}
