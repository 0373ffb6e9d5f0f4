package viewmodel

/** Where the country and language page (SelectCountryActivity) was opened from; sent as its "key_start_from" extra. */
enum class StartFrom {
    HOME_ME,
    DETAIL,
    HOME_WEATHER,
    HOME_LOCAL,
    GUIDE,
    CHANGE_LANGUAGE,
    SETTING,
}
