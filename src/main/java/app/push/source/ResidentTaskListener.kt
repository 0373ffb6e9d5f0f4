package app.push.source

/** Told whether a resident refresh found new local news (onResult) or was dropped (onCancel). */
interface ResidentTaskListener {
    fun onCancel()

    fun onResult(result: Boolean)
}
