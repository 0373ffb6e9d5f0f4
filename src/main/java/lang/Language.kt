package lang

/**
 * One language the app offers in one country: the country's ISO code, the app's language key
 * (as stored under "user_language", e.g. "en", "pt_br") and the names shown for both.
 */
class Language(
    val countryCode: String,
    val languageCode: String,
    val languageName: String,
    var countryName: String,
) {
    /** Same country and same language key. */
    fun matches(other: Language): Boolean =
        countryCode == other.countryCode && languageCode == other.languageCode
}
