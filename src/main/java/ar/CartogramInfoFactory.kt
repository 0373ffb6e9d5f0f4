package ar

import com.talvodex.android.newstoday.model.election.ElectionCartogramInfo
import com.talvodex.android.newstoday.model.election.StateVoteResult

/**
 * Makes the cells of the election map. index is the state's number on the map (1 ME ... 51 FL, in
 * the order ElectionCartogramView places them); a state without a result gets result 0.
 */
object CartogramInfoFactory {

    private val STATES = arrayOf(
        "", "ME", "VT", "NH", "WA", "ID", "MT", "ND", "MN", "MI", "NY", "CT", "MA",
        "OR", "NV", "WY", "SD", "IA", "WI", "IN", "OH", "PA", "NJ", "RI",
        "CA", "UT", "CO", "NE", "MO", "IL", "KY", "WV", "MD", "DE",
        "AZ", "NM", "KS", "AR", "TN", "NC", "SC", "VA", "DC",
        "OK", "LA", "MS", "AL", "GA", "AK", "HI", "TX", "FL"
    )

    @JvmStatic
    fun create(index: Int, result: StateVoteResult?): ElectionCartogramInfo =
        ElectionCartogramInfo(result?.state ?: STATES.getOrElse(index) { "" }, result?.result ?: 0)
}
