/*
 * Keeps the context, weather info and last resumed result for
 * ResidentRefreshReceiver.refreshResidentFunc, and calls that method again when resumed.
 */
package app.push.receiver

import android.content.Context
import com.talvodex.android.newstoday.weather.data.WeatherInfo

internal class RefreshResidentFuncContinuation(
    private val receiver: ResidentRefreshReceiver
) {
    var context: Context? = null
    var weatherInfo: WeatherInfo? = null
    var result: Any? = null
    var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Any {
        this.result = result
        // Sets the top bit of label and keeps its lower bits.
        label = label or Int.MIN_VALUE
        return receiver.refreshResidentFunc(null)
    }
}
