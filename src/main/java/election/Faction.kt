package election

import com.talvodex.android.newstoday.R

/**
 * The side an election discussion post supports. value is the wire value (support_part), topicType
 * the election_news type under which the posts of this side's list are stored.
 */
enum class Faction(
    val value: String,
    val nameRes: Int,
    val colorRes: Int,
    val textColorRes: Int,
    val topicType: Int,
) {
    DEMOCRAT("democrat", R.string.App_Election_Faction_Democrat, R.color.election_democrat_bg, R.color.election_democrat, 11),
    REPUBLICAN("republican", R.string.App_Election_Faction_Republican, R.color.election_republican_bg, R.color.election_republican, 12),
    NEUTRAL("neutral", R.string.App_Election_Faction_Neutral, R.color.election_neutral_bg, R.color.election_neutral, 13);

    companion object {
        /** The faction of a wire value, or null for an empty or unknown one. */
        @JvmStatic
        fun of(value: String?): Faction? = values().firstOrNull { it.value == value }
    }
}
